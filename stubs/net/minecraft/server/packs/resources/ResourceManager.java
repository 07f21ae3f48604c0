// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** Stand-in: the text of each data/<ns>/<directory>/<path><suffix>, by <ns>:<path>. */
    Map<ResourceLocation, String> listResources(String directory, String suffix);
}
