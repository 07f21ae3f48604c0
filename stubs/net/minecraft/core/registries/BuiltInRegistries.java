// Stand-in for Minecraft 1.20.1.
package net.minecraft.core.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /** Some vanilla items; AIR for an unknown id. */
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>() {
        private final Map<ResourceLocation, Item> items = new LinkedHashMap<>();

        {
            // This stub registers only these items, so other vanilla ids resolve to air, unlike
            // Minecraft's full item registry.
            for (String path : ("air stone stone_slab cobblestone cobblestone_slab oak_log spruce_log birch_log stripped_oak_log"
                    + " stripped_spruce_log oak_planks spruce_planks birch_planks oak_slab spruce_slab birch_slab stick").split(" ")) {
                var id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
                items.put(id, new Item(new Holder.Reference<>(new ResourceKey<>(id))));
            }
        }

        @Override public Item m_7745_(ResourceLocation id) { return items.getOrDefault(id, iterator().next()); }
        @Override public Iterator<Item> iterator() { return items.values().iterator(); }
    };
}
