// Stand-in (stubs/) of Minecraft 1.20.1's CommandSourceStack: who runs a command, where, and where its answers go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Vec3 position;
    private final ServerLevel level;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, Vec3 position, ServerLevel level, @Nullable Entity entity) {
        this.server = server;
        this.position = position;
        this.level = level;
        this.entity = entity;
    }

    public CommandSourceStack m_81329_(Entity entity) {
        return new CommandSourceStack(server, position, level, entity);
    }

    public CommandSourceStack m_81348_(Vec3 position) {
        return new CommandSourceStack(server, position, level, entity);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Vec3 getPosition() {
        return position;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    /** An answer: to the player's chat, else on standard output. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // The broadcastToAdmins flag is ignored here. In the game, true also sends the message to
        // other operators, and non-player sources answer through their own output rather than
        // standard output.
        send(message.get());
    }

    public void sendFailure(Component message) {
        send(Component.literal("").append(message).m_130940_(ChatFormatting.RED));
    }

    private void send(Component message) {
        if (entity instanceof Player player) {
            player.m_5661_(message, false);
        } else {
            System.out.println("[server] " + message.getString());
        }
    }
}
