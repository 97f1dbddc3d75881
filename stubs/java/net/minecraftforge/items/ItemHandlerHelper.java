// Stand-in (stubs/) of Forge 1.20.1's ItemHandlerHelper: stacking inserts into an item handler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /** Same item and same tags. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && ItemStack.m_150942_(a, b);
    }

    /** Inserts slot by slot from the first; returns what did not fit. */
    public static ItemStack insertItem(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (handler == null || stack.m_41619_()) {
            return stack;
        }
        for (int i = 0; i < handler.getSlots(); i++) {
            stack = handler.insertItem(i, stack, simulate);
            if (stack.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }
        return stack;
    }

    /** Inserts first onto stacks of the same item, then into empty slots; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (handler == null || stack.m_41619_()) {
            return stack;
        }
        for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) {
            if (canItemStacksStack(handler.getStackInSlot(i), stack)) {
                stack = handler.insertItem(i, stack, simulate);
            }
        }
        for (int i = 0; i < handler.getSlots() && !stack.m_41619_(); i++) {
            if (handler.getStackInSlot(i).m_41619_()) {
                stack = handler.insertItem(i, stack, simulate);
            }
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }
}
