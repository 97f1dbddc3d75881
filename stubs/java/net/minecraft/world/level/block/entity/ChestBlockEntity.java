// Stand-in (stubs/) of Minecraft 1.20.1's ChestBlockEntity: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Minecraft's chest has a loot table, a custom name and open-count tracking, and this one has none
 * of them, so only the Items list is saved and read.
 */
public class ChestBlockEntity extends BlockEntity implements Container {
    public static final int SIZE = 27;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.f_41583_);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CHEST, pos, state);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Minecraft trims a stack above the container's maximum stack size; this stub stores it as
        // given.
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack taken = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

    /** Slots saved as a list of stacks with a "Slot" byte. */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag list = new ListTag();
        for (int i = 0; i < SIZE; i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                CompoundTag entry = stack.save(new CompoundTag());
                entry.putByte("Slot", (byte) i);
                list.add(entry);
            }
        }
        tag.put("Items", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.clear();
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            int slot = entry.getByte("Slot") & 255;
            if (slot < SIZE) {
                items.set(slot, ItemStack.of(entry));
            }
        }
    }
}
