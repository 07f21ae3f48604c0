// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.level.ItemLike;

public record Item(Holder.Reference<Item> m_204114_) implements ItemLike {
}
