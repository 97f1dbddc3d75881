/*
 * Registers the client-side drawing for the coffee blocks and items. One handler gives each block
 * entity type its renderer, and the other attaches custom item renderers. Both handlers are
 * static. The only state is the renderer that each anonymous extension caches after it is first
 * requested.
 */
package com.zennemex.client;

import com.zennemex.Cafe;
import com.mojang.blaze3d.vertex.PoseStack;
import com.morecubic.port1201.RegisterClientExtensionsEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CafeClient {
    private CafeClient() {}

    /**
     * Each renderer constructor is passed as a factory, and the event calls it when renderers are
     * built. These five block entity types are the only ones this method covers.
     */
    @SubscribeEvent
    static void rendus(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(Cafe.SECHOIR_BE.get(), SechoirRenderer::new);
        event.registerBlockEntityRenderer(Cafe.TORREFACTEUR_BE.get(), TorrefacteurRenderer::new);
        event.registerBlockEntityRenderer(Cafe.MOULIN_BE.get(), MoulinRenderer::new);
        event.registerBlockEntityRenderer(Cafe.MACHINE_BE.get(), MachineRenderer::new);
        event.registerBlockEntityRenderer(Cafe.THEIERE_BE.get(), TheiereRenderer::new);
    }

    /**
     * Two extension objects are registered. One is a single RenduObjetsItem shared by sixteen
     * cups, drinks, portafilters and jugs. The other is for the teapot item alone.
     */
    @SubscribeEvent
    static void extensions(RegisterClientExtensionsEvent event) {
        // tasses, boissons, porte-filtres et pichets dessinés par RenduObjetsItem
        event.registerItem(new IClientItemExtensions() {
            // Stays null until the first request, after which the same instance serves every item
            // listed below.
            private RenduObjetsItem rendu;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on first use rather than at registration, so the event itself creates no
                // renderer.
                if (rendu == null) rendu = new RenduObjetsItem();
                return rendu;
            }
        }, Cafe.TASSE.get(), Cafe.ESPRESSO.get(), Cafe.ALLONGE.get(), Cafe.CAPPUCCINO.get(),
                Cafe.CHOCOLAT_CHAUD.get(), Cafe.TASSE_THE_VERT.get(), Cafe.TASSE_THE_NOIR.get(),
                Cafe.PORTE_FILTRE.get(), Cafe.PORTE_FILTRE_DOSE.get(),
                Cafe.PORTE_FILTRE_TASSE.get(), Cafe.PORTE_FILTRE_MARC.get(),
                Cafe.PICHET.get(), Cafe.PICHET_LAIT.get(), Cafe.PICHET_LAIT_MOUSSE.get(),
                Cafe.PICHET_CHOCOLAT.get(), Cafe.PICHET_CHOCOLAT_CHAUD.get());

        // la théière en objet est dessinée directement par TheiereRenderer.objet()
        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer rendu;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (rendu == null) {
                    // The wrapper's constructor takes two objects read from the running client
                    // instance, and it is built on demand like the one above.
                    var jeu = Minecraft.m_91087_();
                    rendu = new BlockEntityWithoutLevelRenderer(
                            jeu.m_167982_(), jeu.m_167973_()) {
                        // Ignores the stack and display context, so every teapot item is drawn the
                        // same way. Only the pose, buffers, light and overlay are passed on.
                        @Override
                        public void m_108829_(ItemStack pile,
                                ItemDisplayContext contexte,
                                PoseStack pose,
                                MultiBufferSource tampons,
                                int lumiere, int recouvrement) {
                            TheiereRenderer.objet(pose, tampons, lumiere, recouvrement);
                        }
                    };
                }
                return rendu;
            }
        }, Cafe.THEIERE_OBJET.get());
    }
}
