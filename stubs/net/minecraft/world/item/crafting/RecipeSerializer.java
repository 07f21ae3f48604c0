// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<StonecutterRecipe> f_44095_ = new RecipeSerializer<>() {};
}
