/*
 * A recipe that turns one input item into a fixed output stack. m_5818_ tests only the first
 * container slot against the stored item, and m_7527_ exposes that item as the sole ingredient.
 * m_8043_ and m_5874_ both answer with the stored output.
 */
package garmetec.universal_cutting_recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class u5207u5236u914du65b9 implements Recipe<Container> {

    private final Item 输入;
    private final ItemStack 输出组;
    private final ResourceLocation ID;

    public u5207u5236u914du65b9(Item 输入,
                               ItemStack 输出组,
                               ResourceLocation ID) {
        this.输入 = 输入;
        this.输出组 = 输出组;
        this.ID = ID;
    }

    @Override
    public ItemStack m_5874_(Container 容器, RegistryAccess 注册) {
        // Unlike m_8043_, which returns the field itself, this passes the stored stack through
        // m_41777_ before handing it out.
        return this.输出组.m_41777_();
    }

    @Override
    public boolean m_8004_(int 宽, int 高) {
        // Any grid size is accepted, since matching reads only slot 0.
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.ID;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Ingredient.f_43901_ is the list's default element; the single real entry is an
        // ingredient built from 输入.
        return NonNullList.m_122783_(Ingredient.f_43901_, Ingredient.m_43929_(this.输入));
    }

    @Override
    public ItemStack m_8043_(RegistryAccess 注册) {
        return this.输出组;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44095_;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44112_;
    }

    @Override
    public boolean m_5818_(Container 容器, Level 世界) {
        // Only the item in slot 0 is compared with 输入; other slots are ignored.
        return 容器.m_8020_(0).m_150930_(this.输入);
    }
    
}
