// Stand-in (stubs/) of Minecraft 1.20.1's Container: numbered slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    /** Takes the whole stack out of the slot. */
    ItemStack m_8016_(int slot);

    void m_6211_();

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }
}
