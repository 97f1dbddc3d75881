// Stand-in (stubs/) of Minecraft 1.20.1's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.f_44107_;
    }
}
