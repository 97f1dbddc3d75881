// Stand-in (stubs/) of Minecraft 1.20.1's BoneMealItem: makes a crop grow a stage (or grass sprout on a grass block).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class BoneMealItem extends Item {
    /** Names of a crop's growth stage property. */
    private static final List<String> AGE_NAMES = List.of("age", "stade");

    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (m_40627_(context.m_43722_(), level, context.m_8083_())) {
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return InteractionResult.PASS;
    }

    /**
     * Grows the block at pos: a crop (an integer age-like property below its max) goes one stage up; a grass
     * block with air above sprouts grass. True when the block could grow; the change and the one stack item
     * used happen on the server only.
     */
    public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        IntegerProperty age = ageProperty(state);
        if (age != null) {
            int now = state.m_61143_(age);
            int max = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(now);
            if (now >= max) {
                return false;
            }
            if (!level.m_5776_()) {
                level.m_7731_(pos, state.m_61124_(age, now + 1), 2);
                stack.m_41774_(1);
            }
            return true;
        }
        if (state.m_60713_(Blocks.f_50440_) && level.m_8055_(pos.m_7494_()).isAir()) {
            if (!level.m_5776_()) {
                level.m_7731_(pos.m_7494_(), Blocks.GRASS.m_49966_(), 3);
                stack.m_41774_(1);
            }
            return true;
        }
        return false;
    }

    private static IntegerProperty ageProperty(BlockState state) {
        for (Property<?> property : state.m_61147_()) {
            if (property instanceof IntegerProperty integer && AGE_NAMES.contains(property.m_61708_())) {
                return integer;
            }
        }
        return null;
    }
}
