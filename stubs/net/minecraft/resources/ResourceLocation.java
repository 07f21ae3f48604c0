// Stand-in for Minecraft 1.20.1.
package net.minecraft.resources;

/**
 * Unlike Minecraft, no namespace or path characters are validated here.
 */
public record ResourceLocation(String m_135827_, String m_135815_) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String m_214298_() { return m_135827_ + "." + m_135815_; }
    @Override public String toString() { return m_135827_ + ":" + m_135815_; }
}
