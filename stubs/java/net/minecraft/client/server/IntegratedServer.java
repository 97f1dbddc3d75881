// Stand-in (stubs/) of Minecraft 1.20.1's IntegratedServer: the singleplayer server running inside the client.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldDir, String levelName) {
        super(worldDir, levelName);
    }

    /** The client's player joins: a new ServerPlayer in the overworld, given the saved player data if any. */
    public ServerPlayer joinSingleplayer() {
        ServerPlayer player = new ServerPlayer(this, m_129783_());
        m_6846_().placeNewPlayer(player);
        return player;
    }
}
