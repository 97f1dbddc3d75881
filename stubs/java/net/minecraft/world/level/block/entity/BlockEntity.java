// Stand-in (stubs/) of Minecraft 1.20.1's BlockEntity: data kept at a block, saved as NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    protected boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    /** The level changed the state of this entity's block (same block). */
    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    /** Marks the entity's data changed, so the level is saved with it. */
    public void m_6596_() {
        if (f_58857_ != null) {
            f_58857_.blockEntityChanged(f_58858_);
        }
    }

    /** Reads the entity's data; the base keeps none of its own. */
    public void m_142466_(CompoundTag tag) {
    }

    /** Writes the entity's data; the base keeps none of its own. */
    protected void m_183515_(CompoundTag tag) {
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** The data with the type's id and the position, as the level saves it. */
    public final CompoundTag saveWithFullMetadata() {
        CompoundTag tag = m_187482_();
        ResourceLocation id = BlockEntityType.getKey(type);
        if (id == null) {
            throw new IllegalStateException(getClass() + " has no registered type");
        }
        tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** What the client gets of the entity with its chunk: nothing by default. */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** The update packet for clients: none by default. */
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /** Forge: the box where the renderer draws the entity (its block by default). */
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
    }

    public void clearRemoved() {
        this.remove = false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + f_58858_.m_123344_();
    }
}
