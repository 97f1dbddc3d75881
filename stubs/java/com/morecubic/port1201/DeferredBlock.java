// Porting layer (stubs/ replacement of com.morecubic.port1201): NeoForge 1.21's DeferredBlock, a holder of a block.
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> implements ItemLike {

    protected DeferredBlock(ResourceLocation id) {
        super(Registries.BLOCK, id);
    }

    /** The block's item. */
    @Override
    public Item asItem() {
        return get().asItem();
    }
}
