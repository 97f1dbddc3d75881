// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's RegisterClientExtensionsEvent, posted on each mod bus at client setup.
package com.morecubic.port1201;

import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {

    /** Gives these items the extensions (read back with IClientItemExtensions.of). */
    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) {
            IClientItemExtensions.register(item, extensions);
        }
    }
}
