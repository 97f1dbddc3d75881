// Stand-in (stubs/) of Minecraft 1.20.1's ItemLike: something that stands for an item (an item, a block).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
