// Stand-in (stubs/) of Minecraft 1.20.1's Packet: a message for a listener (no network here; read in memory).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
