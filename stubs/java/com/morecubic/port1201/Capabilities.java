// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's capability keys that the mod asks blocks for.
package com.morecubic.port1201;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {
    }

    /** A kind of service a block can offer, of type T, asked with a context C (a side). */
    public record BlockCapability<T, C>(ResourceLocation name, Class<T> type) {
    }

    public static final class ItemHandler {
        private ItemHandler() {
        }

        /** A block's item slots (a chest's). */
        public static final BlockCapability<IItemHandler, Direction> BLOCK =
                new BlockCapability<>(new ResourceLocation("neoforge", "item_handler"), IItemHandler.class);
    }
}
