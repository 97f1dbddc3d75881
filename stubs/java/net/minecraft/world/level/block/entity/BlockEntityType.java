// Stand-in (stubs/) of Minecraft 1.20.1's BlockEntityType: makes a kind of block entity for its blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the chest type is registered. The set of valid blocks is kept, but this stub has no isValid
 * check, with which Minecraft tests a state before making its block entity.
 */
public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST =
        register("chest", Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType<T> type) {
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(new ResourceLocation(name), type);
        return type;
    }

    /** A new block entity of this type. */
    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public static ResourceLocation getKey(BlockEntityType<?> type) {
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.m_7981_(type);
    }

    @Override
    public String toString() {
        return "BlockEntityType{" + getKey(this) + "}";
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, Set.of(blocks));
        }

        /** The data-fixer type is not used by the host (the mod passes null). */
        public BlockEntityType<T> m_58966_(Type<?> dataType) {
            return new BlockEntityType<>(factory, validBlocks);
        }
    }
}
