/*
 * Mixes into RecipeManager a method that adds one recipe after loading, writing it to both
 * shadowed tables: recipes by type then id, and recipes by id. The first call, detected because
 * the by-id table is not a HashMap, replaces both tables with mutable copies. Those copies include
 * the inner per-type maps, so the later puts succeed.
 */
package garmetec.universal_cutting_recipe.mixin;

import garmetec.universal_cutting_recipe.u914du65b9u7ba1u7406u5668;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * 配方管理器混入
 */
@Mixin(RecipeManager.class)
public abstract class u914du65b9u7ba1u7406u5668u6df7u5165 implements u914du65b9u7ba1u7406u5668 {

    @Shadow
    private Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> f_44007_;
    @Shadow
    private Map<ResourceLocation, Recipe<?>> f_199900_;

    @Override
    public void 通用切制配方$添加配方(Recipe<?> 配方) {
        // 加载后的表不可变，先换成可变的副本
        if (!(this.f_199900_ instanceof HashMap)) {
            var 类型表 = new HashMap<RecipeType<?>, Map<ResourceLocation, Recipe<?>>>();
            this.f_44007_.forEach((类型, 配方表) -> 类型表.put(类型, new HashMap<>(配方表)));
            this.f_44007_ = 类型表;
            this.f_199900_ = new HashMap<>(this.f_199900_);
        }
        // A recipe whose id is already present replaces the old one in both tables.
        this.f_44007_.computeIfAbsent(配方.m_6671_(), 类型 -> new HashMap<>()).put(配方.m_6423_(), 配方);
        this.f_199900_.put(配方.m_6423_(), 配方);
    }

}
