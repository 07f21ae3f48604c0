// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> f_44007_ = Map.of();
    private Map<ResourceLocation, Recipe<?>> f_199900_ = Map.of();

    public RecipeManager() { super(new Gson(), "recipes"); }

    /** Reads only minecraft:stonecutting recipes. */
    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager resources, ProfilerFiller profiler) {
        Map<ResourceLocation, Recipe<?>> byId = new HashMap<>();
        files.forEach((id, json) -> {
            JsonObject recipe = json.getAsJsonObject();
            // Other types are skipped and a malformed file throws; Minecraft parses every type and
            // logs failures.
            if ("minecraft:stonecutting".equals(recipe.get("type").getAsString())) {
                int count = recipe.has("count") ? recipe.get("count").getAsInt() : 1;
                // Only an item ingredient is read; Minecraft also accepts tags.
                byId.put(id, new StonecutterRecipe(id, "", Ingredient.m_43929_(item(recipe.getAsJsonObject("ingredient").get("item"))), new ItemStack(item(recipe.get("result")), count)));
            }
        });
        f_199900_ = Map.copyOf(byId);
        f_44007_ = Map.of(RecipeType.f_44112_, f_199900_);
    }

    private static Item item(JsonElement id) { return BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse(id.getAsString())); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { return (List<T>) List.copyOf(f_44007_.getOrDefault(type, Map.of()).values()); }
}
