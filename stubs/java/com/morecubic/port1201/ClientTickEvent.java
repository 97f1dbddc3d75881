// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's ClientTickEvent, posted on the game bus around each client tick.
package com.morecubic.port1201;

import net.minecraftforge.eventbus.api.Event;

public abstract class ClientTickEvent extends Event {

    /** Posted after each client tick. */
    public static class Post extends ClientTickEvent {
    }
}
