// Stand-in (stubs/) of Minecraft 1.20.1's BlockEntityRenderDispatcher: finds a block entity's renderer and runs it.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    /** Full light: sky 15, block 15, packed as the lightmap wants it. */
    public static final int FULL_BRIGHT = 15 << 20 | 15 << 4;

    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

    /** Makes the renderers from the registered providers (once the mods have registered them). */
    public void createRenderers(BlockEntityRendererProvider.Context context) {
        renderers = BlockEntityRenderers.createEntityRenderers(context);
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    /** Draws the block entity with its renderer, the pose at the block's corner; false when it has none. */
    public <E extends BlockEntity> boolean render(E blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer == null) return false;
        renderer.m_6922_(blockEntity, partialTick, pose, buffers, FULL_BRIGHT, OverlayTexture.f_118083_);
        return true;
    }
}
