// Stand-in (stubs/) of Minecraft 1.20.1's BlockState: one state of a block, asking its block for behaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Each query here reads the block's properties or calls the block every time it is asked, while
 * the real state works out values such as air, occlusion and light emission once, when it is made.
 */
public class BlockState extends StateHolder<Block, BlockState> {

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        super(owner, values, definition);
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean isAir() {
        return owner.properties().isAir;
    }

    public boolean isLiquid() {
        return owner.properties().liquid;
    }

    public boolean canOcclude() {
        return owner.properties().canOcclude;
    }

    /** Whether the state stops the sky light from above (solid full blocks and liquids). */
    public boolean blocksSkyLight() {
        return !isAir() && (canOcclude() || isLiquid());
    }

    public boolean hasBlockEntity() {
        return owner instanceof EntityBlock;
    }

    public boolean canBeReplaced() {
        return owner.properties().replaceable;
    }

    /** requiresCorrectToolForDrops: whether only the right tool harvests the block's loot. */
    public boolean requiresCorrectToolForDrops() {
        return owner.properties().requiresCorrectToolForDrops;
    }

    /** Whether the block is in the block tag (data/<ns>/tags/blocks/<path>.json). */
    public boolean is(TagKey<Block> blockTag) {
        return BuiltInRegistries.f_256975_.wrapAsHolder(owner).is(blockTag);
    }

    public boolean m_60629_(BlockPlaceContext context) {
        return owner.canBeReplaced(this, context);
    }

    public boolean hasAnalogOutputSignal() {
        return owner.m_7278_(this);
    }

    public int m_60674_(Level level, BlockPos pos) {
        return owner.m_6782_(this, level, pos);
    }

    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    public BlockState mirror(Mirror mirror) {
        return owner.m_6943_(this, mirror);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.empty());
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5940_(this, level, pos, context);
    }

    public int getLightEmission() {
        return owner.properties().lightEmission.applyAsInt(this);
    }

    public SoundType getSoundType() {
        return owner.getSoundType(this);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.getBlockPos(), player, hand, hit);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        owner.m_6810_(this, level, pos, newState, movedByPiston);
    }

    @Override
    public String toString() {
        return owner + valuesText();
    }
}
