// Stand-in (stubs/) of Forge 1.20.1's EntityRenderersEvent: the mod-bus events that give renderers to types.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {

    /** Posted once on each mod bus while the client sets up. */
    public static class RegisterRenderers extends EntityRenderersEvent {

        /** The renderer provider of a block entity type, handed to the client's renderer table. */
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                BlockEntityRendererProvider<T> provider) {
            BlockEntityRenderers.register(type, provider);
        }
    }
}
