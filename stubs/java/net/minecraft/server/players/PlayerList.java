// Stand-in (stubs/) of Minecraft 1.20.1's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The player joins: with the saved player's data if the world has some (inventory, game mode, place),
     * else on the flat layer at the origin in the world's default game mode.
     */
    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = server.takeLoadedPlayerData();
        if (saved != null) {
            player.load(saved);
        } else {
            player.m_7678_(0.5, Level.SOL + 1, 0.5, 0.0F, 0.0F);
            player.m_143403_(server.getDefaultGameType());
        }
        players.add(player);
        player.m_284548_().addFreshEntity(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_146870_();
    }
}
