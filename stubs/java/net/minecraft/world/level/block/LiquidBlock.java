// Stand-in (stubs/) of Minecraft 1.20.1's LiquidBlock: a still liquid (water), replaceable, drawn as its surface box.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    private static final VoxelShape BODY = Block.m_49796_(0, 0, 0, 16, 14, 16);

    public LiquidBlock(BlockBehaviour.Properties properties) {
        super(properties.liquid().replaceable().m_60955_().m_222994_());
    }

    /** The liquid's body, up to its surface (a source stands 14/16 high). */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return BODY;
    }
}
