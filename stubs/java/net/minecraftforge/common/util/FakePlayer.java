// Stand-in (stubs/) of Forge 1.20.1's FakePlayer: a server player that no one plays, used by code acting in a level.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {

    /** A player of the level's server, standing in the level, not in the server's player list. */
    public FakePlayer(ServerLevel level) {
        super(level.m_7654_(), level);
    }
}
