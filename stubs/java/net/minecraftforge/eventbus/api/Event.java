// Stand-in (stubs/) of Forge 1.20.1's Event: the base of every event, dispatched by net.neoforged:bus.
package net.minecraftforge.eventbus.api;

/** Abstract, as the bus requires of every event's superclasses. */
public abstract class Event extends net.neoforged.bus.api.Event {
}
