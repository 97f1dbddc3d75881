// Stand-in (stubs/) of MoreFood: Crops' coffee plant: an integer stade 0-4; picked when ripe it gives cherries.
package com.morefood.crops;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class CafeierBlock extends Block {
    public static final int MUR = 4;
    public static final IntegerProperty STADE = IntegerProperty.m_61631_("stade", 0, MUR);
    /** Cherries picked from a ripe plant. */
    public static final int CUEILLETTE = 2;

    public CafeierBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(STADE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STADE);
    }

    /** A ripe plant gives its cherries and goes back to stade 2. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (state.m_61143_(STADE) < MUR) {
            return InteractionResult.PASS;
        }
        if (!level.m_5776_()) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(MoreFoodCrops.CERISE_DE_CAFE.get(), CUEILLETTE));
            level.m_7731_(pos, state.m_61124_(STADE, 2), 2);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
