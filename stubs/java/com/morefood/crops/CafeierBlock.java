// Stand-in (stubs/) of the crops mod's coffee plant: a block with an integer stade 0-4 (bone meal raises it).
package com.morefood.crops;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CafeierBlock extends Block {
    public static final IntegerProperty STADE = IntegerProperty.m_61631_("stade", 0, 4);

    public CafeierBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(STADE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STADE);
    }
}
