// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Holder.Reference<Item> holder;

    public Item(ResourceLocation id) { holder = new Holder.Reference<>(new ResourceKey<>(id)); }
    public Holder.Reference<Item> m_204114_() { return holder; }
}
