// Stand-in (stubs/) of Minecraft 1.20.1's ServerPlayerGameMode: a player's game mode and the game's click rules.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** The blocks a pickaxe harvests. */
    private static final TagKey<Block> MINEABLE_WITH_PICKAXE =
        TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("mineable/pickaxe"));
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameModeForPlayer;
    }

    public boolean isCreative() {
        return gameModeForPlayer.isCreative();
    }

    public boolean isSurvival() {
        return gameModeForPlayer.isSurvival();
    }

    /** Sets the mode and the abilities it gives; false if it was that mode already. */
    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameModeForPlayer) {
            return false;
        }
        gameModeForPlayer = type;
        type.updatePlayerAbilities(player.m_150110_());
        return true;
    }

    /**
     * destroyBlock: the player breaks the block as in 1.20.1: the block's playerWillDestroy, its removal (the old
     * block's onRemove), then, unless in creative, its loot where the main hand harvests it. A spectator breaks
     * nothing.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.isAir() || player.isSpectator()) {
            return false;
        }
        boolean harvests = !state.requiresCorrectToolForDrops()
                || player.m_21205_().m_150930_(Items.IRON_PICKAXE) && state.is(MINEABLE_WITH_PICKAXE);
        state.m_60734_().playerWillDestroy(level, pos, state, player);
        boolean removed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        if (removed && !isCreative() && harvests) {
            Block.dropResources(state, level, pos);
        }
        return removed;
    }

    /**
     * A right click on a block, on either side (client level with the client player, server level with the
     * server player). A spectator does nothing. Unless the player sneaks with something in a hand, the
     * block's use runs first, and a consuming result ends the click; then the held stack's useOn (in creative
     * the stack keeps its count).
     */
    public static InteractionResult useItemOn(Player player, Level level, ItemStack stack, InteractionHand hand,
            BlockHitResult hit) {
        if (player.isSpectator()) {
            return InteractionResult.PASS;
        }
        BlockState state = level.m_8055_(hit.getBlockPos());
        boolean holdsSomething = !player.m_21205_().m_41619_() || !player.getOffhandItem().m_41619_();
        boolean skipBlock = player.m_6144_() && holdsSomething;
        if (!skipBlock) {
            InteractionResult result = state.use(level, player, hand, hit);
            if (result.consumesAction()) {
                return result;
            }
        }
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        UseOnContext context = new UseOnContext(player, hand, hit);
        if (player.m_150110_().f_35937_) {
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41661_(context);
            stack.setCount(count);
            return result;
        }
        return stack.m_41661_(context);
    }

    /**
     * A right click in the air, on either side: the held stack's use; the hand then holds what it gave back
     * (in creative with the count it had). A spectator does nothing.
     */
    public static InteractionResult useItem(Player player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.isSpectator() || stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.m_41613_() == count && result.getUseDuration() <= 0) {
            return holder.getResult();
        }
        if (holder.getResult() == InteractionResult.FAIL && result.getUseDuration() > 0 && !player.isUsingItem()) {
            return holder.getResult();
        }
        if (stack != result) {
            player.m_21008_(hand, result);
        }
        if (player.m_150110_().f_35937_ && !result.m_41619_()) {
            result.setCount(count);
        }
        if (result.m_41619_()) {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return holder.getResult();
    }
}
