// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's ItemInteractionResult and its click dispatch over 1.20.1's Block.use.
package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    /** The item did nothing: the block's empty-hand use runs (main hand only). */
    PASS_TO_DEFAULT_BLOCK_INTERACTION,
    /** The item did nothing, and the block's empty-hand use must not run. */
    SKIP_DEFAULT_BLOCK_INTERACTION,
    FAIL;

    public boolean consumesAction() {
        return result().consumesAction();
    }

    /** SUCCESS on the client, CONSUME on the server. */
    public static ItemInteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }

    /** The 1.20.1 result of this outcome. */
    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case CONSUME_PARTIAL -> InteractionResult.CONSUME_PARTIAL;
            case PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION -> InteractionResult.PASS;
            case FAIL -> InteractionResult.FAIL;
        };
    }

    /** A block's 1.21 use with the held item. */
    @FunctionalInterface
    public interface AvecObjet {
        ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                InteractionHand hand, BlockHitResult hit);
    }

    /** A block's 1.21 use with no item. */
    @FunctionalInterface
    public interface SansObjet {
        InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit);
    }

    /**
     * 1.21's dispatch, for a 1.20.1 Block.use: useItemOn with the hand's stack; if it consumes, its result;
     * if it passes to the default interaction in the main hand, useWithoutItem; else PASS.
     */
    public static InteractionResult utiliser(AvecObjet avecObjet, SansObjet sansObjet, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemInteractionResult withItem = avecObjet.useItemOn(player.m_21120_(hand), state, level, pos, player, hand, hit);
        if (withItem.consumesAction()) {
            return withItem.result();
        }
        if (withItem == PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            return sansObjet.useWithoutItem(state, level, pos, player, hit);
        }
        return InteractionResult.PASS;
    }
}
