// Stand-in (stubs/) of Forge 1.20.1's MinecraftForge: holds the game event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game bus: events that are not tied to one mod's loading (ticks...). */
    public static final IEventBus EVENT_BUS = new EventBus("game");

    private MinecraftForge() {
    }
}
