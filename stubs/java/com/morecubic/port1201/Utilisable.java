// Porting layer (stubs/ replacement of com.morecubic.port1201): a block with 1.21's two uses, reachable without Block.use.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface Utilisable {

    /** The block's use with the given item (1.21's useItemOn). */
    ItemInteractionResult port$avecObjet(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit);

    /** The block's use with no item (1.21's useWithoutItem). */
    InteractionResult port$sansObjet(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit);

    /**
     * An empty-hand click on the block hit: its useWithoutItem when it has one, else its 1.20.1 use with the
     * main hand.
     */
    static InteractionResult sansObjet(BlockState state, Level level, Player player, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        if (state.m_60734_() instanceof Utilisable utilisable) {
            return utilisable.port$sansObjet(state, level, pos, player, hit);
        }
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
    }
}
