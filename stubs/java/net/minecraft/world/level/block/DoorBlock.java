// Stand-in (stubs/) of Minecraft 1.20.1's DoorBlock: a two-block door (facing, half, open) opened by hand.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * There is no hinge or powered property, so an open door always turns the way a left-hinged door
 * does in Minecraft. Placing one gives only this lower-half, north-facing default state, where
 * Minecraft faces the door to the player and adds the upper half. A right click sets both halves
 * itself and plays no sound.
 */
public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_52726_, Direction.NORTH)
            .m_61124_(f_52730_, DoubleBlockHalf.LOWER).m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52726_, f_52730_, OPEN);
    }

    /** A 3-pixel panel on the side the door faces from; turned a quarter when open. */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction side = state.m_61143_(f_52726_);
        if (state.m_61143_(OPEN)) {
            side = side.getClockWise();
        }
        return switch (side) {
            case SOUTH -> Block.m_49796_(0, 0, 0, 16, 16, 3);
            case WEST -> Block.m_49796_(13, 0, 0, 16, 16, 16);
            case EAST -> Block.m_49796_(0, 0, 0, 3, 16, 16);
            default -> Block.m_49796_(0, 0, 13, 16, 16, 16);
        };
    }

    /** Opens or closes both halves. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        boolean open = !state.m_61143_(OPEN);
        level.m_7731_(pos, state.m_61124_(OPEN, open), 10);
        BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState otherState = level.m_8055_(other);
        if (otherState.m_60713_(this)) {
            level.m_7731_(other, otherState.m_61124_(OPEN, open), 10);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
