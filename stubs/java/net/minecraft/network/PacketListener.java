// Stand-in (stubs/) of Minecraft 1.20.1's PacketListener: the receiving end of packets (a marker here: no network).
package net.minecraft.network;

public interface PacketListener {
}
