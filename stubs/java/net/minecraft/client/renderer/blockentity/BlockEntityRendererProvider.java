// Stand-in (stubs/) of Minecraft 1.20.1's BlockEntityRendererProvider: makes a renderer from the client's context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** What a renderer may need from the client. */
    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final EntityModelSet modelSet;
        private final Font font;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, BlockRenderDispatcher blockRenderDispatcher,
                EntityModelSet modelSet, Font font) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.modelSet = modelSet;
            this.font = font;
        }

        /**
         * Only this getter exists here; Minecraft's Context also offers getBlockRenderDispatcher,
         * getModelSet, bakeLayer and getFont.
         */
        public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
            return blockEntityRenderDispatcher;
        }
    }
}
