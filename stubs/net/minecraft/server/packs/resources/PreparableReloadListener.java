// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Stand-in: prepare, then apply. */
    void reload(ResourceManager resources);
}
