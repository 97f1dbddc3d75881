// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's RecipeHolder, a recipe with its id.
package com.morecubic.port1201;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {

    public static <T extends Recipe<?>> RecipeHolder<T> of(T recipe) {
        return new RecipeHolder<>(recipe.getId(), recipe);
    }
}
