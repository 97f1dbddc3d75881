// Stand-in (stubs/) of Minecraft 1.20.1's CraftingContainer: a crafting grid's slots.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();

    List<ItemStack> getItems();
}
