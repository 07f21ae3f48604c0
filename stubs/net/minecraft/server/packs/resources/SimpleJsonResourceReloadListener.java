// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager resources, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();
        // A malformed file throws here; Minecraft logs it and skips it.
        resources.listResources(directory, ".json").forEach((id, text) -> files.put(id, gson.fromJson(text, JsonElement.class)));
        return files;
    }
}
