// Stand-in (stubs/) of Forge 1.20.1's IItemHandler: slots of items that others may insert into and take from.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {

    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Puts the stack into the slot as far as it fits; returns what is left (simulate: change nothing). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to amount from the slot; returns what was (or would be) taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
