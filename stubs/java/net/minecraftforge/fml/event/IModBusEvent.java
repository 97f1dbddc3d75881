// Stand-in (stubs/) of Forge 1.20.1's IModBusEvent: marks the events posted on a mod's own bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
