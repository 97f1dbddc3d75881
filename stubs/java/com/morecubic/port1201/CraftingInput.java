// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's CraftingInput, a crafting grid's items, as 1.20.1's CraftingContainer.
package com.morecubic.port1201;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements CraftingContainer {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = new ArrayList<>(items);
    }

    /** A width × height grid, row by row. */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) {
            throw new IllegalArgumentException("Expected " + width * height + " stacks, got " + items.size());
        }
        return new CraftingInput(width, height, items);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public List<ItemStack> getItems() {
        return List.copyOf(items);
    }

    public ItemStack getItem(int column, int row) {
        return items.get(column + row * width);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack taken = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public void m_6211_() {
        items.replaceAll(s -> ItemStack.f_41583_);
    }
}
