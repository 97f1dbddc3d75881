// Stand-in (stubs/) of Minecraft 1.20.1's Containers: drops stacks into the world as item entities.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** Spills the stack at the point in a few item entities of 10 to 30 items; the stack ends empty. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) {
            ItemStack part = stack.split(10 + level.f_46441_.m_188503_(21));
            ItemEntity entity = new ItemEntity(level, x, y, z, part);
            entity.setPickUpDelay(10);
            level.addFreshEntity(entity);
        }
    }
}
