// Stand-in (stubs/) of Forge 1.20.1's InvWrapper: a Container (e.g. a chest's 27 slots) seen as an IItemHandler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandler {
    /** A container's slot limit (vanilla containers keep 64). */
    private static final int SLOT_LIMIT = 64;

    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack here = inv.m_8020_(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!here.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(here, stack)) {
                return stack;
            }
            limit -= here.m_41613_();
        }
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (here.m_41619_()) {
                inv.m_6836_(slot, stack.m_255036_(moved));
            } else {
                here.m_41769_(moved);
            }
            changed();
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = inv.m_8020_(slot);
        if (amount <= 0 || here.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amount, here.m_41613_());
        ItemStack out = here.m_255036_(taken);
        if (!simulate) {
            if (taken == here.m_41613_()) {
                inv.m_6836_(slot, ItemStack.f_41583_);
            } else {
                here.m_41774_(taken);
            }
            changed();
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        // Fixed at 64, unlike Forge, which returns the container's getMaxStackSize().
        return SLOT_LIMIT;
    }

    /** Any item goes in any slot of a plain container. */
    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Only checks the slot range, unlike Forge, which asks the container's canPlaceItem.
        return slot >= 0 && slot < inv.getContainerSize();
    }

    /** A block entity's container is marked changed so it is saved and sent. */
    private void changed() {
        // Forge calls setChanged on every container; this stub calls it only on block entities.
        if (inv instanceof BlockEntity be) {
            be.m_6596_();
        }
    }
}
