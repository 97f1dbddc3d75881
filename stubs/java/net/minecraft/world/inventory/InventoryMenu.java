// Stand-in (stubs/) of Minecraft 1.20.1's InventoryMenu: here only the id of the block texture atlas.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public final class InventoryMenu {
    private InventoryMenu() {
    }

    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
}
