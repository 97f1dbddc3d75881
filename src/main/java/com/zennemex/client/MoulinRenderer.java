package com.zennemex.client;

import com.zennemex.espresso.MoulinBlock;
import com.zennemex.espresso.MoulinBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * Rendu animé du moulin : les grains dans la trémie (le niveau suit leur nombre)
 * et les particules de poudre d'un broyage en cours.
 */
public class MoulinRenderer implements BlockEntityRenderer<MoulinBlockEntity> {

    /** Bas de la trémie dans le repère BE (avant rotation façade). */
    private static final float TREMIE_X = 0f;
    private static final float TREMIE_Z = 2f;

    public MoulinRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void m_6922_(MoulinBlockEntity m, float partial, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        Level level = m.m_58904_();
        // The tint below reads grain(), so nothing is drawn without a variety.
        if (level == null || m.grain() == null) return;
        float t = level.m_46467_() + partial;
        pose.m_85836_();
        pose.m_252880_(0.5f, 0f, 0.5f);
        pose.m_252781_(Axis.f_252436_.m_252977_(Dessin.versLaFacade(m.m_58900_().m_61143_(MoulinBlock.FACING))));

        VertexConsumer tri = buffers.m_6299_(RenderType.m_110463_());
        // This is captured before the hopper push, so the powder below is not shifted by the 2/16
        // offset.
        PoseStack.Pose repère = pose.m_85850_();

        // grains dans la trémie, teintés selon la variété (1 à 16)
        TextureAtlasSprite grain = Dessin.sprite(new ResourceLocation("morefood_coffee", "block/grain"));
        int teinte = m.grain().couleur;
        if (m.grains() > 0) {
            float rempl = m.grains() / (float) MoulinBlockEntity.TREMIE_MAX;
            // Sixteen grains give a full hopper, so yHaut runs from 15.175 (one grain) to 20.8.
            float yHaut = 14.8f + 6f * rempl; // le niveau monte au remplissage
            // The first argument is about 0.09 for one grain and about 0.97 for sixteen.
            float rayon = Mth.m_14179_((yHaut - 14.6f) / 6.4f, 1.5f, 3.8f) - 0.15f; // la trémie s'évase vers le haut
            pose.m_85836_();
            pose.m_252880_(0f, 0f, TREMIE_Z / 16f);
            Dessin.disque(tri, pose.m_85850_(), light, grain,
                    TREMIE_X, yHaut, 0f, rayon, teinte, 16, true);
            // quelques grains en relief sur la surface
            for (int i = 0; i < 9; i++) {
                // A golden-angle step keeps successive grains from lining up in rows.
                float ang = i * 2.39996f; // angle d'or
                float s = (i + 0.5f) / 9f;
                float r = rayon * 0.75f * Mth.m_14116_(s);
                float gx = Mth.m_14089_(ang) * r, gz = Mth.m_14031_(ang) * r;
                Dessin.boite(tri, pose.m_85850_(), light, grain,
                        gx - 0.3f, yHaut, gz - 0.24f, gx + 0.3f, yHaut + 0.28f, gz + 0.24f,
                        Dessin.ombre(teinte, 0.9f + 0.25f * Dessin.hasard(i)));
            }
            pose.m_85849_();
        }

        // poudre en train de tomber pendant le broyage
        float age = t - m.debutMouture();
        // age is negative before debutMouture, and the powder stops 34 units of t after it.
        if (age >= 0f && age < MoulinBlockEntity.MOUTURE) {
            TextureAtlasSprite fin = Dessin.sprite(RenduObjets.MOUTURE);
            int teinteFine = Dessin.ombre(teinte, 1.3f);
            float apaise = age > 26f
                    ? (MoulinBlockEntity.MOUTURE - age) / 8f : 1f; // s'apaise en fin de mouture
            for (int i = 0; i < 18; i++) {
                // Each particle loops from 0 to 1 over about 9.1 units of t, and i/18 staggers
                // them. y falls from 8.4 to 5.2.
                float chute = (age * 0.11f + i / 18f) % 1f;
                float y = 8.4f - chute * 3.2f;
                float x = (Dessin.hasard(i * 3L) - 0.5f) * 0.5f * apaise + Mth.m_14031_(t * 0.9f + i) * 0.08f;
                float z = -1.8f + (Dessin.hasard(i * 7L) - 0.5f) * 0.5f * apaise;
                // The half-size shrinks from 0.16 to 0.096 as apaise goes from 1 to 0.
                float h = 0.16f * (0.6f + 0.4f * apaise);
                Dessin.boite(tri, repère, light, fin, x - h, y - h, z - h, x + h, y + h, z + h, teinteFine);
            }
        }

        pose.m_85849_();
    }

}
