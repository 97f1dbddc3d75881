// Stand-in (stubs/) of Minecraft 1.20.1's Inventory: a player's 36 slots (0-8 the hotbar), armour, off hand, selected slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    private static final int ARMOR_START = 36;

    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(INVENTORY_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    /** The hotbar slot in the main hand. */
    public int f_35977_;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < 9;
    }

    @Override
    public int getContainerSize() {
        return SLOT_OFFHAND + 1;
    }

    /** The list holding the slot and the index in it, or null for a slot out of range. */
    private List<ItemStack> listOf(int slot) {
        if (slot >= 0 && slot < INVENTORY_SIZE) {
            return f_35974_;
        }
        if (slot >= ARMOR_START && slot < SLOT_OFFHAND) {
            return armor;
        }
        return slot == SLOT_OFFHAND ? offhand : null;
    }

    private static int indexIn(int slot) {
        return slot < INVENTORY_SIZE ? slot : slot < SLOT_OFFHAND ? slot - ARMOR_START : 0;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        List<ItemStack> list = listOf(slot);
        return list == null ? ItemStack.f_41583_ : list.get(indexIn(slot));
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        List<ItemStack> list = listOf(slot);
        if (list != null) {
            list.set(indexIn(slot), stack);
        }
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6211_() {
        f_35974_.clear();
        armor.clear();
        offhand.clear();
    }

    /**
     * Puts the stack in: first onto stacks of the same item (the selected slot and the off hand first), then
     * into free slots; what does not fit stays in the stack. In creative a stack that finds no room is
     * dropped entirely. True when something went in.
     */
    public boolean m_150079_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        int[] order = new int[INVENTORY_SIZE + 2];
        order[0] = f_35977_;
        order[1] = SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            order[i + 2] = i;
        }
        for (int slot : order) {
            ItemStack here = m_8020_(slot);
            if (stack.m_41619_()) {
                break;
            }
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41613_() < here.m_41741_()) {
                int moved = Math.min(here.m_41741_() - here.m_41613_(), stack.m_41613_());
                here.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41741_(), stack.m_41613_());
                f_35974_.set(i, stack.m_255036_(moved));
                stack.m_41774_(moved);
            }
        }
        if (stack.m_41613_() == before && player != null && player.m_150110_().f_35937_) {
            stack.setCount(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    /** The slots as a list of {Slot, id, Count, tag}. */
    public ListTag save(ListTag into) {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            ItemStack stack = m_8020_(slot);
            if (!stack.m_41619_()) {
                CompoundTag one = new CompoundTag();
                one.putByte("Slot", (byte) slot);
                into.add(stack.save(one));
            }
        }
        return into;
    }

    public void load(ListTag saved) {
        m_6211_();
        for (int i = 0; i < saved.size(); i++) {
            CompoundTag one = (CompoundTag) saved.get(i);
            m_6836_(one.getByte("Slot") & 255, ItemStack.of(one));
        }
    }
}
