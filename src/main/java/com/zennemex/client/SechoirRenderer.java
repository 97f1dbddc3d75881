/*
 * Draws what a drying rack holds, either coffee cherries as small boxes or tea leaves as flat
 * rotated quads, scattered over a disc about 13 units wide at a fixed height. The layout comes
 * from a seed made from the block position and the rake count, so it stays the same frame to frame
 * and changes when the rack is raked. Both kinds get their positions from place, whose rake wave
 * pushes items sideways and lifts them, and both darken or change colour as drying progresses.
 */
package com.zennemex.client;

import com.zennemex.sechoir.SechoirBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * Contenu du sechoir : cerises de cafe ou feuilles de the dessinees en quads,
 * placees de facon pseudo-aleatoire et teintees selon l'avancement du sechage.
 */
public class SechoirRenderer implements BlockEntityRenderer<SechoirBlockEntity> {

    private static final ResourceLocation CERISE =
            new ResourceLocation("morefood_coffee", "block/cerise");
    private static final ResourceLocation FEUILLE =
            new ResourceLocation("morefood_coffee", "block/feuille_the");

    private static final int ROUGE = 0xFFC0242A;
    private static final int SEC = 0xFF4A2A1C;
    private static final int ORANGE = 0xFFD8642A;
    private static final int TENDRE = 0xFF6FAE48;
    private static final int FLETRI = 0xFF7C8A3E;
    private static final int CUIVRE = 0xFF8A4A24;

    public SechoirRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void m_6922_(SechoirBlockEntity sechoir, float partiel, PoseStack pose,
                        MultiBufferSource tampons, int lumiere, int recouvrement) {
        Level monde = sechoir.m_58904_();
        // Without a level or with nothing on the rack, nothing is drawn, and the pose is never
        // opened.
        if (monde == null || sechoir.quantite() == 0) {
            return;
        }
        float heure = monde.m_46467_() + partiel;

        pose.m_85836_();
        pose.m_252880_(0.5F, 0.0F, 0.5F);

        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        PoseStack.Pose repere = pose.m_85850_();

        // The wave value comes from the block entity for this partial-tick time; place treats any
        // value of 1 or more as "no rake in progress".
        float vague = sechoir.vague(heure);
        // The position value times 31 plus the rake count gives each rack its own layout, and
        // incrementing the rake count reshuffles it.
        long graine = sechoir.m_58899_().m_121878_() * 31L + sechoir.ratissages();

        if (sechoir.sorte() == SechoirBlockEntity.Sorte.CAFE) {
            cerises(s, repere, lumiere, sechoir, graine, vague);
        } else {
            feuilles(s, repere, lumiere, sechoir, graine, vague);
        }

        pose.m_85849_();
    }

    /**
     * Place d'un element du lot : spirale d'or bruitee, bornee au plateau.
     * Le troisieme terme est la poussee de la vague de ratissage.
     */
    private static float[] place(int k, int n, long graine, float vague) {
        // Element k sits on a sunflower spiral: the angle steps by 2.39996 radians per element
        // with a random base rotation, and the distance is 6.3 times the square root of (k + 0.5)
        // / n, which spreads the n elements evenly over the disc.
        float a = k * 2.39996F + Dessin.hasard(graine) * 6.2831853F;
        float d = 6.3F * Mth.m_14116_((k + 0.5F) / n);
        // Each axis gets a further offset of (random − 0.5) × 1.2, seeded differently per axis so
        // x and z do not move together.
        float x = Mth.m_14089_(a) * d + (Dessin.hasard(graine + k * 7L) - 0.5F) * 1.2F;
        float z = Mth.m_14031_(a) * d + (Dessin.hasard(graine + k * 13L) - 0.5F) * 1.2F;

        // pendant le ratissage, le front de la vague pousse les elements proches
        if (vague < 1.0F) {
            // The front sweeps from x −8 to +8 as the wave goes from 0 to 1. The push falls
            // linearly from 1 at the front to 0 three units away and moves x by up to 1.4.
            // Example: wave 0.5 puts the front at 0, so an element at x 1.5 gets push 0.5 and
            // moves to 2.2.
            float front = -8.0F + 16.0F * vague;
            float pousse = Math.max(0, 1 - Math.abs(x - front) / 3.0F);
            x += pousse * 1.4F;
            // Both coordinates are clamped to ±6.6 after the push, so pushed elements pile up at
            // the edge instead of leaving the rack; the push is returned so callers can lift the
            // element.
            return new float[]{Mth.m_14036_(x, -6.6F, 6.6F), Mth.m_14036_(z, -6.6F, 6.6F), pousse};
        }
        return new float[]{Mth.m_14036_(x, -6.6F, 6.6F), Mth.m_14036_(z, -6.6F, 6.6F), 0.0F};
    }

    private static void cerises(VertexConsumer s, PoseStack.Pose repere, int lumiere,
                                SechoirBlockEntity sechoir, long graine, float vague) {
        TextureAtlasSprite image = Dessin.sprite(CERISE);
        // Nine cherries per unit of quantity, each with its own dryness: overall progress times a
        // factor from 0.85 to 1.15, clamped to 0..1, so some cherries finish before others.
        int n = sechoir.quantite() * 9;
        float sec = Mth.m_14036_(sechoir.avance(), 0, 1);

        for (int k = 0; k < n; k++) {
            float[] p = place(k, n, graine, vague);
            float propre = Mth.m_14036_(sec * (0.85F + 0.3F * Dessin.hasard(graine + k * 3L)), 0, 1);

            // quelques cerises orangees parmi les rouges
            int frais = Dessin.hasard(k * 17L) < 0.12F ? ORANGE : ROUGE;
            int couleur = Dessin.melange(frais, SEC, propre);
            // Drying shrinks each cherry: at full dryness the radius falls from 0.55 to 0.429 and
            // the height from 0.825 to about 0.45.
            float r = 0.55F * (1.0F - 0.22F * propre);
            float h = r * 1.5F * (1.0F - 0.30F * propre);
            // Cherries rest at 10.55, rise by 0.6 times the wave push, and are stepped 0.02 by k %
            // 3 so neighbouring tops do not share a plane.
            float y = 10.55F + p[2] * 0.6F + (k % 3) * 0.02F;

            Dessin.boite(s, repere, lumiere, image,
                    p[0] - r, y, p[1] - r, p[0] + r, y + h, p[1] + r, couleur);
        }
    }

    private static void feuilles(VertexConsumer s, PoseStack.Pose repere, int lumiere,
                                 SechoirBlockEntity sechoir, long graine, float vague) {
        TextureAtlasSprite image = Dessin.sprite(FEUILLE);
        // Five leaves per unit of quantity. Progress is not clamped here: from 0 to 1 the colour
        // goes from TENDRE to FLETRI, then from FLETRI to CUIVRE over the next 1.5, reaching it at
        // 2.5.
        int n = sechoir.quantite() * 5;
        float a = sechoir.avance();
        int couleur = a < 1.0F
                ? Dessin.melange(TENDRE, FLETRI, a)
                : Dessin.melange(FLETRI, CUIVRE, (a - 1.0F) / 1.5F);
        // Leaf half-width shrinks from 1.1 to 0.605 as progress reaches 1 and stays there
        // afterwards; half-length is 1.7 to 2.4 per leaf.
        float largeur = 1.1F * (1.0F - 0.45F * Math.min(1, a));

        for (int k = 0; k < n; k++) {
            float[] p = place(k, n, graine, vague);
            float angle = Dessin.hasard(graine + k * 5L) * 6.2831853F;
            float l = 1.7F + Dessin.hasard(graine + k * 11L) * 0.7F;
            float ca = Mth.m_14089_(angle);
            float sa = Mth.m_14031_(angle);
            float y = 10.54F + (k % 4) * 0.035F + p[2] * 0.5F;

            // The four corners are the centre plus or minus the half-length along the leaf
            // direction, plus or minus the half-width along its perpendicular, giving a flat
            // rectangle turned by the leaf's random angle.
            float[][] q = new float[][]{
                    {p[0] - ca * l + sa * largeur, y, p[1] - sa * l - ca * largeur},
                    {p[0] - ca * l - sa * largeur, y, p[1] - sa * l + ca * largeur},
                    {p[0] + ca * l - sa * largeur, y, p[1] + sa * l + ca * largeur},
                    {p[0] + ca * l + sa * largeur, y, p[1] + sa * l - ca * largeur}
            };
            // Each leaf's shade factor varies from 0.88 to 1.12 so that a batch of one colour does
            // not look flat; leaves are stepped 0.035 in height by k % 4.
            int teinte = Dessin.ombre(couleur, 0.88F + 0.24F * Dessin.hasard(graine + k * 19L));
            Dessin.quadDouble(s, repere, image, q,
                    new float[][]{{0, 1}, {1, 1}, {1, 0}, {0, 0}},
                    0, 1, 0, lumiere, teinte);
        }
    }
}
