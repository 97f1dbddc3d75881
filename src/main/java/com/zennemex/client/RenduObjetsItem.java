/*
 * Renders the service items in the hand and in inventories by picking one of the three drawings in
 * RenduObjets from the item type. Drinks are drawn as a cup filled according to the sips already
 * taken, portafilters by their own state, and everything else as a pitcher. Each branch scales and
 * offsets the pose on its own, within one entry that is opened and closed around the drawing.
 */
package com.zennemex.client;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
import com.zennemex.Composants;
import com.zennemex.Torrefaction;
import com.zennemex.espresso.PorteFiltreItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.morefood.repas.api.EtatTenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Rendu des objets du service (tasses, porte-filtres, pichets), dessines
 * en quads colores depuis un BlockEntityWithoutLevelRenderer.
 */
public class RenduObjetsItem extends BlockEntityWithoutLevelRenderer {

    public RenduObjetsItem() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack pile, ItemDisplayContext contexte, PoseStack pose,
                          MultiBufferSource tampons, int lumiere, int recouvrement) {
        Item objet = pile.m_41720_();
        // All shapes go into a single buffer of one render type, so the three drawings share
        // texturing and blending.
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());

        pose.m_85836_();
        pose.m_252880_(0.5F, 0.3F, 0.5F);

        // The drink lookup is tried first, so an item that resolves to a drink is drawn as a cup
        // even if it is also a PorteFiltreItem. The roast read here may be null, which every
        // drawing accepts.
        Boisson boisson = Boisson.de(objet);
        Torrefaction grain = com.morecubic.port1201.Composants.get(
                pile, Composants.TORREFACTION.get());

        if (boisson != null) {
            pose.m_85841_(2.2F, 2.2F, 2.2F);
            pose.m_252880_(0.0F, -0.12F, 0.0F);
            // niveau restant selon le nombre de gorgees deja bues
            float reste = switch (EtatTenu.courant()) {
                case "g1" -> 0.70F;
                case "g2" -> 0.40F;
                case "g3" -> 0.12F;
                default -> 1.0F;
            };
            RenduObjets.tasse(s, pose.m_85850_(), lumiere, boisson, grain, reste, 1.0F);
        } else if (objet instanceof PorteFiltreItem pf) {
            pose.m_85841_(1.6F, 1.6F, 1.6F);
            pose.m_252880_(0.0F, 0.0F, 0.14F);
            RenduObjets.porteFiltre(s, pose.m_85850_(), lumiere, pf.etat(), grain);
        } else {
            pose.m_85841_(2.1F, 2.1F, 2.1F);
            pose.m_252880_(0.0F, -0.12F, 0.0F);
            RenduObjets.pichet(s, pose.m_85850_(), lumiere, pichet(objet));
        }

        // Closes the pose entry opened at the start, so the per-item scale and offsets do not
        // carry over to later drawing.
        pose.m_85849_();
    }

    /**
     * Matches the item by identity against the registered pitcher items; anything else, including
     * the empty pitcher, maps to VIDE.
     */
    static RenduObjets.Pichet pichet(Item objet) {
        if (objet == Cafe.PICHET_LAIT.get()) return RenduObjets.Pichet.LAIT;
        if (objet == Cafe.PICHET_LAIT_MOUSSE.get()) return RenduObjets.Pichet.MOUSSE;
        if (objet == Cafe.PICHET_CHOCOLAT.get()) return RenduObjets.Pichet.CHOCOLAT;
        if (objet == Cafe.PICHET_CHOCOLAT_CHAUD.get()) return RenduObjets.Pichet.CHOCOLAT_CHAUD;
        return RenduObjets.Pichet.VIDE;
    }
}
