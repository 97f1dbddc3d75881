// Stand-in (stubs/) of Minecraft 1.20.1's ClientLevel: the client's copy of the server level, updated after each tick.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    /** The client level of the integrated server's level; starts as a copy of it. */
    public ClientLevel(ServerLevel serverLevel) {
        super(true);
        this.serverLevel = serverLevel;
        for (Map.Entry<BlockPos, ?> e : serverLevel.changedBlocks().entrySet()) takeBlock(e.getKey());
        copyTimeAndWeather();
    }

    /** The recipes the server knows (one game, one recipe book). */
    @Override
    public RecipeManager m_7465_() {
        return serverLevel.m_7465_();
    }

    /** After a client tick: the server's time and weather, then each changed block and its block entity data. */
    public void takeServerChanges() {
        copyTimeAndWeather();
        for (BlockPos pos : serverLevel.takeChanges()) takeBlock(pos);
    }

    /** animateTick: each block this level holds within 16 of the player shows its effects (smoke, steam, flames). */
    public void animateTick(BlockPos centre) {
        for (Map.Entry<BlockPos, BlockState> e : Map.copyOf(blocks).entrySet()) {
            BlockPos pos = e.getKey();
            if (Math.abs(pos.m_123341_() - centre.m_123341_()) <= 16 && Math.abs(pos.m_123342_() - centre.m_123342_()) <= 16
                    && Math.abs(pos.m_123343_() - centre.m_123343_()) <= 16) {
                e.getValue().m_60734_().m_214162_(e.getValue(), this, pos, f_46441_);
            }
        }
    }

    private void copyTimeAndWeather() {
        setGameTime(serverLevel.m_46467_());
        m_8615_(serverLevel.getDayTime());
        setRaining(serverLevel.isRaining());
    }

    /** The server's state at pos (no neighbour logic); the block entity loads the server one's update tag. */
    private void takeBlock(BlockPos pos) {
        m_7731_(pos, serverLevel.m_8055_(pos), 2);
        BlockEntity server = serverLevel.m_7702_(pos);
        BlockEntity client = m_7702_(pos);
        if (server == null || client == null) return;
        if (server.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            CompoundTag tag = packet.getTag();
            if (tag != null) client.m_142466_(tag);
        }
    }
}
