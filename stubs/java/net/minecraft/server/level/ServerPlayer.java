// Stand-in (stubs/) of Minecraft 1.20.1's ServerPlayer: the server's player, its game mode and its connection.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
        gameMode.getGameModeForPlayer().updatePlayerAbilities(m_150110_());
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    /** Changes the game mode (and the abilities it gives); false if it was that mode already. */
    public boolean m_143403_(GameType type) {
        return gameMode.changeGameModeForPlayer(type);
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    /** Moves the player to the place in the level (there is one level: it stays the same). */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setLevel(level);
        m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("playerGameType", gameMode.getGameModeForPlayer().getId());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("playerGameType")) {
            gameMode.changeGameModeForPlayer(GameType.byId(tag.m_128451_("playerGameType")));
        }
    }
}
