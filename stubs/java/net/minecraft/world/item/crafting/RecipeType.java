// Stand-in (stubs/) of Minecraft 1.20.1's RecipeType: the kind of a recipe (crafting, smelting).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = register("crafting");
    /** Smelting: the furnaces' fuel type; no smelting recipe class is stood in. */
    RecipeType<Recipe<Container>> f_44108_ = register("smelting");

    static <T extends Recipe<?>> RecipeType<T> register(String name) {
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
