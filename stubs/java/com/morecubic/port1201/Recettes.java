// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's recipe manager calls over 1.20.1's.
package com.morecubic.port1201;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class Recettes {
    private Recettes() {
    }

    /** The first crafting recipe that matches the input, with its id. */
    public static Optional<RecipeHolder<CraftingRecipe>> getRecipeFor(RecipeManager manager,
            RecipeType<CraftingRecipe> type, CraftingInput input, Level level) {
        return manager.getRecipeFor(type, input, level).map(RecipeHolder::of);
    }

    /** Every recipe, with its id. */
    public static Collection<RecipeHolder<?>> getRecipes(RecipeManager manager) {
        return manager.getRecipes().stream().<RecipeHolder<?>>map(Recettes::holder).toList();
    }

    private static <T extends Recipe<?>> RecipeHolder<T> holder(T recipe) {
        return RecipeHolder.of(recipe);
    }
}
