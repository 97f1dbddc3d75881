// Porting layer (stubs/ replacement of com.morecubic.port1201): NeoForge 1.21's DeferredItem, a holder of an item.
package com.morecubic.port1201;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {

    protected DeferredItem(ResourceLocation id) {
        super(Registries.f_256913_, id);
    }

    @Override
    public Item asItem() {
        return get();
    }
}
