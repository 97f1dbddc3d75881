// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's level.getCapability(cap, pos, context) over 1.20.1 blocks.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public final class Caps {
    private Caps() {
    }

    /** The capability of the block at pos, or null when it offers none. */
    public static <T, C> T get(Level level, Capabilities.BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity be = level.m_7702_(pos);
        if (capability == Capabilities.ItemHandler.BLOCK) {
            if (be instanceof IItemHandler handler) {
                return capability.type().cast(handler);
            }
            if (be instanceof Container container) {
                return capability.type().cast(new InvWrapper(container));
            }
        }
        return null;
    }
}
