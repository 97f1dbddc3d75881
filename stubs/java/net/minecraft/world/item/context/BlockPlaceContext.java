// Stand-in (stubs/) of Minecraft 1.20.1's BlockPlaceContext: where a block item puts its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.getPlayer(), context.getHand(), context.m_43722_(), context.getHitResult());
    }

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, stack, hitResult);
    }

    protected BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack,
            BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.getBlockPos().m_121945_(hitResult.getDirection());
        this.replaceClicked = true;
        this.replaceClicked = level.m_8055_(hitResult.getBlockPos()).m_60629_(this);
    }

    /** The clicked cell if its block can be replaced, else the cell on the clicked face. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
