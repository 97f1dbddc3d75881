// Stand-in (stubs/) of Minecraft 1.20.1's LocalPlayer: the client's player, following the server player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level);
        this.minecraft = minecraft;
    }

    @Override
    public boolean isSpectator() {
        // Minecraft reads spectator and creative from the player's tab-list entry; this stub reads
        // the client game mode instead, and gives false while there is none.
        return minecraft.f_91072_ != null && minecraft.f_91072_.getPlayerMode() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return minecraft.f_91072_ != null && minecraft.f_91072_.getPlayerMode() == GameType.CREATIVE;
    }

    /** The same player as the server one (same UUID). */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer server) {
        this(minecraft, level);
        setUUID(server.m_20148_());
    }

    /** Takes what the server says of the player: place, look, abilities, and each slot whose stack differs. */
    public void followServer(ServerPlayer server) {
        setPos(server.m_20185_(), server.m_20186_(), server.m_20189_());
        setYRot(server.getYRot());
        setXRot(server.getXRot());
        // Fly and walk speeds are not copied here, unlike Minecraft's abilities update.
        m_150110_().f_35937_ = server.m_150110_().f_35937_;
        m_150110_().mayBuild = server.m_150110_().mayBuild;
        m_150110_().mayfly = server.m_150110_().mayfly;
        m_150110_().flying = server.m_150110_().flying;
        m_150110_().invulnerable = server.m_150110_().invulnerable;
        Inventory mine = m_150109_(), theirs = server.m_150109_();
        for (int i = 0; i < mine.f_35974_.size(); i++) {
            if (!ItemStack.matches(mine.f_35974_.get(i), theirs.f_35974_.get(i))) mine.f_35974_.set(i, theirs.f_35974_.get(i).m_41777_());
        }
        if (!ItemStack.matches(mine.offhand.get(0), theirs.offhand.get(0))) mine.offhand.set(0, theirs.offhand.get(0).m_41777_());
    }
}
