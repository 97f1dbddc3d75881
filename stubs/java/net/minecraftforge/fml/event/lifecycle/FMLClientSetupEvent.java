// Stand-in (stubs/) of Forge 1.20.1's FMLClientSetupEvent: posted on each mod bus when the client sets up.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    private final String modId;

    public FMLClientSetupEvent(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
