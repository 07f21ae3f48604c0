// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(ItemLike item, int count) {
        // Casts where Minecraft calls asItem, so only Items work.
        this.item = (Item) item;
        this.count = count;
    }

    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public boolean m_150930_(Item item) { return this.item == item; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
}
