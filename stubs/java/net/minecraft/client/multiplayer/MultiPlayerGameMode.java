// Stand-in (stubs/) of Minecraft 1.20.1's MultiPlayerGameMode: the client's clicks, run on the client level then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private GameType localPlayerMode = GameType.SURVIVAL;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public GameType getPlayerMode() {
        return localPlayerMode;
    }

    public void setLocalMode(GameType mode) {
        this.localPlayerMode = mode;
    }

    /** useItemOn: a right click on a block, first on the client level, then on the server; the client's result. */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ServerPlayer server = minecraft.serverPlayer();
        sendCarried(player, server);
        InteractionResult result = ServerPlayerGameMode.useItemOn(player, player.m_9236_(), player.m_21120_(hand), hand, hit);
        if (server != null) {
            ServerPlayerGameMode.useItemOn(server, server.m_9236_(), server.m_21120_(hand), hand, hit);
        }
        return result;
    }

    /** useItem: a right click in the air, first on the client level, then on the server; the client's result. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        ServerPlayer server = minecraft.serverPlayer();
        sendCarried(player, server);
        InteractionResult result = ServerPlayerGameMode.useItem(player, player.m_9236_(), player.m_21120_(hand), hand);
        if (server != null) {
            ServerPlayerGameMode.useItem(server, server.m_9236_(), server.m_21120_(hand), hand);
        }
        return result;
    }

    /** The server learns the selected slot and the sneak state before a click. */
    private static void sendCarried(Player player, ServerPlayer server) {
        if (server == null) return;
        server.m_150109_().f_35977_ = player.m_150109_().f_35977_;
        server.setShiftKeyDown(player.m_6144_());
    }
}
