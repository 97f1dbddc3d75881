// Stand-in (stubs/) of Minecraft 1.20.1's ClientGamePacketListener: the client's side of the game packets (a marker here).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
