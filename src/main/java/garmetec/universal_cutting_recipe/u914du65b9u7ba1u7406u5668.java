/*
 * Contract a recipe manager implements so 添加配方 can add single recipes.
 */
package garmetec.universal_cutting_recipe;

import net.minecraft.world.item.crafting.Recipe;

public interface u914du65b9u7ba1u7406u5668 {

    void 通用切制配方$添加配方(Recipe<?> 配方);

}
