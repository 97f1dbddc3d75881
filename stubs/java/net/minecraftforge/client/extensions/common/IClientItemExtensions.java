// Stand-in (stubs/) of Forge 1.20.1's IClientItemExtensions: an item's client-side extras (its custom renderer).
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {

    /** The extensions of an item that registered none. */
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The renderer that draws the item's stacks; null: none, the item is drawn as a plain item. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    /** The extensions registered for the item, DEFAULT when none. */
    static IClientItemExtensions of(Item item) {
        return Table.BY_ITEM.getOrDefault(item, DEFAULT);
    }

    /** Gives the item these extensions (RegisterClientExtensionsEvent does this). */
    static void register(Item item, IClientItemExtensions extensions) {
        if (Table.BY_ITEM.putIfAbsent(item, extensions) != null) {
            throw new IllegalStateException("Item already has client extensions: " + item);
        }
    }

    /** The registered extensions by item. */
    final class Table {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new ConcurrentHashMap<>();

        private Table() {
        }
    }
}
