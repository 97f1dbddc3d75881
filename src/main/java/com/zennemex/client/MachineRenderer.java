/*
 * Draws the animated parts of the machine block entity each frame: a gauge needle driven by the
 * heat value, the porte-filtre when one sits in the group, and a cup whose drink level and pouring
 * streams follow the extraction progress and the pour start time. Geometry is built in a frame
 * moved to the block centre and turned toward the facade, with each object in its own pushed
 * sub-frame. Steam is drawn afterwards in the unturned frame, so tourner rotates the cup offset by
 * hand to match the facade.
 */
package com.zennemex.client;

import com.zennemex.Boisson;
import com.zennemex.espresso.MachineBlock;
import com.zennemex.espresso.MachineBlockEntity;
import com.zennemex.espresso.PorteFiltreItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * Rendu animé de la machine :
 *  – porte-filtre posé dans le groupe ; aiguille du manomètre selon la chauffe ;
 *  – tasse et boisson qui se remplit, filets d'extraction (espresso, allongé, cappuccino, chocolat) ;
 *  – vapeur au-dessus d'une tasse pleine.
 *  La mouture est dessinée par [MoulinRenderer].
 */
public class MachineRenderer implements BlockEntityRenderer<MachineBlockEntity> {

    /** Position de la tasse dans le repère du Block Entity (avant rotation façade), en pixels. */
    private static final float TASSE_X = 0f;
    /**
     * TASSE_Y, TASSE_Z and FILTRE_Y are in sixteenths of a block and are divided by 16 when used
     * as translations.
     */
    private static final float TASSE_Y = 1.85f;
    private static final float TASSE_Z = -5f;
    private static final float FILTRE_Y = 7.8f;   // hauteur du porte-filtre

    /**
     * The context is not kept, so the renderer holds no state and everything it draws comes from
     * the block entity on each call.
     */
    public MachineRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void m_6922_(MachineBlockEntity m, float partial, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        Level level = m.m_58904_();
        if (level == null) return;
        // t adds the partial tick to the level time so the animations move smoothly between ticks;
        // the extraction progress and the pour start time are both compared against it.
        float t = level.m_46467_() + partial;
        Direction facing = m.m_58900_().m_61143_(MachineBlock.FACING);

        pose.m_85836_();
        // Moving to the block centre before the rotation makes the facade turn happen about the
        // vertical axis through the middle of the block.
        pose.m_252880_(0.5f, 0f, 0.5f);
        pose.m_252781_(Axis.f_252436_.m_252977_(Dessin.versLaFacade(facing)));

        VertexConsumer tri = buffers.m_6299_(RenderType.m_110463_());

        // manomètre : chauffe de la machine
        aiguille(tri, pose.m_85850_(), light, m.chauffe());

        // porte-filtre (posé uniquement s'il y en a un dans le groupe)
        if (m.filtre() != MachineBlockEntity.Filtre.AUCUN) {
            pose.m_85836_();
            pose.m_252880_(0f, FILTRE_Y / 16f, -5f / 16f);
            // A TASSE filter shows the TASSE state and any other filled filter shows MARC.
            pose.m_252781_(Axis.f_252436_.m_252977_(-25f));
            RenduObjets.porteFiltre(tri, pose.m_85850_(), light,
                    m.filtre() == MachineBlockEntity.Filtre.TASSE ? PorteFiltreItem.Etat.TASSE : PorteFiltreItem.Etat.MARC,
                    m.grainFiltre());
            pose.m_85849_();
        }

        // prog is shared by the fill level and the streams, so both stay in step.
        float prog = m.avanceExtraction(t);

        // tasse + boisson grandissante
        if (m.tasse() != null) {
            Boisson boisson = m.tasse();
            float fill = 1f;
            // For an espresso the cup stays empty until prog passes 0.08, then fills linearly:
            // prog 0.5 gives (0.5 - 0.08) / 0.92 ≈ 0.46. For an allongé the fill is interpolated
            // from the espresso-to-allongé level ratio up to 1, so water rises from an
            // espresso-height drink.
            if (m.extraction() == 1) { boisson = Boisson.ESPRESSO; fill = Mth.m_14036_((prog - 0.08f) / 0.92f, 0f, 1f); }
            else if (m.extraction() == 2) { boisson = Boisson.ALLONGE; fill = Mth.m_14179_(prog, Boisson.ESPRESSO.niveau / Boisson.ALLONGE.niveau, 1f); }
            // crema is negative before the pour starts and goes past 1 after it ends, so each use
            // clamps it or checks its range.
            float crema = (t - m.debutVersement()) / MachineBlockEntity.LATTE_ART; // 1 = versement terminé
            if (m.tasse() == Boisson.CHOCOLAT && crema < 1f) { // le chocolat monte pendant le versement
                // Scaling by 1.3 fills the chocolate at crema ≈ 0.77, before the pour ends, and
                // the clamp then holds it at full.
                fill = Mth.m_14036_(crema * 1.3f, 0f, 1f);
            }
            pose.m_85836_();
            pose.m_252880_(0f, TASSE_Y / 16f, TASSE_Z / 16f);
            pose.m_252781_(Axis.f_252436_.m_252977_(-90f));
            // The clamped crema is passed only for a cappuccino; every other drink gets 1.
            RenduObjets.tasse(tri, pose.m_85850_(), light, boisson, m.grainTasse(), fill,
                    m.tasse() == Boisson.CAPPUCCINO ? Mth.m_14036_(crema, 0f, 1f) : 1f);
            pose.m_85849_();
            // The streams are drawn after the cup frame is popped, so they use the facade frame
            // and TASSE_X, TASSE_Z directly.
            filets(tri, pose.m_85850_(), light, m, boisson, prog, fill, crema, t);
        }

        // This pop closes the facade frame, which the steam below must not inherit.
        pose.m_85849_();

        // vapeur dans le monde (hors du repère tourné)
        if (m.tasse() != null && m.tasse() != Boisson.VIDE) {
            // With TASSE_X 0 and TASSE_Z -5, tourner gives (0, 5) facing south, (5, 0) east, (-5,
            // 0) west and (0, -5) otherwise.
            float[] off = tourner(facing, TASSE_X, TASSE_Z);
            pose.m_85836_();
            pose.m_252880_(0.5f + off[0] / 16f, 0f, 0.5f + off[1] / 16f);
            pose.m_85841_(0.35f, 0.35f, 0.35f);
            Vapeur.dessiner(pose, buffers, light, t, 12.714286f, 3f, 0.35f, m.m_58899_().m_121878_());
            pose.m_85849_();
        }
    }

    private static float[] tourner(Direction f, float x, float z) {
        return switch (f) {
            case SOUTH -> new float[]{-x, -z};
            case EAST -> new float[]{-z, x};
            case WEST -> new float[]{z, -x};
            default -> new float[]{x, z};
        };
    }

    /** Aiguille du manomètre : 0 = au repos (225°), pleine course = 270° plus loin. */
    private static void aiguille(VertexConsumer tri, PoseStack.Pose repère, int light, float chauffe) {
        // The 0.72 scale means full deflection is reached at chauffe ≈ 1.39; chauffe 0.5 gives pc
        // 0.36 and an angle of 225 - 97.2 = 127.8 degrees.
        float pc = Mth.m_14036_(chauffe * 0.72f, 0f, 1f);
        float angle = (225f - 270f * pc) * 0.017453292f; // degrés → radians
        float cx = 3.6f, cy = 11.3f, z = -3.64f, len = 1.25f, w = 0.12f;
        float cs = Mth.m_14089_(angle), sn = Mth.m_14031_(angle);
        // The needle is a triangle sent as a quad: the base spans w on each side of the pivot at
        // right angles to the needle, and the two middle corners both sit at the tip, len away.
        float[][] q = {
                {cx - sn * w, cy + cs * w, z},
                {cx + cs * len, cy + sn * len, z},
                {cx + cs * len, cy + sn * len, z},
                {cx + sn * w, cy - cs * w, z}
        };
        Dessin.quadDouble(tri, repère, Dessin.sprite(RenduObjets.BLANC), q,
                new float[][]{{0f, 0f}, {1f, 0f}, {1f, 1f}, {0f, 1f}}, 0f, 0f, -1f, light, 0xFF1A1A1A);
    }

    private static void filets(VertexConsumer tri, PoseStack.Pose repère, int light, MachineBlockEntity m,
                               Boisson boisson, float prog, float fill, float crema, float t) {
        TextureAtlasSprite blanc = Dessin.sprite(RenduObjets.BLANC);
        // surface starts at 2.4 pixels for an empty cup and adds up to 2.05 times the drink's
        // niveau when fill is 1.
        float surface = 2.4f + 2.0500002f * boisson.niveau * fill; // surface du liquide déjà versé

        if (m.extraction() == 1 && prog > 0.06f && prog < 1f) {
            // prog 0.2 mixes dark and brown at 0.2 / 0.35 ≈ 0.57.
            int couleur = prog < 0.35f
                    ? Dessin.melange(0xFF2A140A, 0xFF8A4E24, prog / 0.35f)   // sombre → brun
                    : Dessin.melange(0xFF8A4E24, 0xFFD8A060, (prog - 0.35f) / 0.65f);
            // Past prog 0.85 the radius factor is (1 - prog) / 0.15 + 0.3, for example 0.8 at prog
            // 0.925.
            float rayon = 0.13f * (prog > 0.85f ? (1f - prog) / 0.15f + 0.3f : 1f);
            for (float dx : new float[]{-0.5f, 0.5f}) { // double filet
                // The two streams start 0.5 pixel either side of the centre and close to 0.2 as
                // prog reaches 1.
                float x = TASSE_X + dx * (1f - 0.6f * prog); // un peu plus collé en fin
                filet(tri, repère, light, blanc, x, 7.3f, surface, TASSE_Z, rayon, couleur, t);
            }
        }

        if (m.extraction() == 2 && prog < 1f) { // filet d'eau de l'allongé
            filet(tri, repère, light, blanc, TASSE_X, 9f, surface, TASSE_Z, 0.12f, 0xFFD8D4C8, t);
        }

        // The milk or chocolate pour shows only while crema is in [0, 0.75) and starts 4.5 pixels
        // above the current surface; its sideways swing shrinks toward zero as crema grows.
        if (crema >= 0f && crema < 0.75f && (m.tasse() == Boisson.CAPPUCCINO || m.tasse() == Boisson.CHOCOLAT)) {
            int couleur = m.tasse() == Boisson.CAPPUCCINO ? 0xFFF8F4EA : 0xFF5A3020;
            float x = TASSE_X + Mth.m_14031_(t * 0.8f) * 0.5f * (1f - crema); // oscille puis se stabilise
            filet(tri, repère, light, blanc, x, surface + 4.5f, surface, TASSE_Z, 0.22f, couleur, t);
        }
    }

    /** Un filet = volume vertical animé (deux plans croisés pour donner du volume). */
    private static void filet(VertexConsumer tri, PoseStack.Pose repère, int light, TextureAtlasSprite s,
                              float x, float yHaut, float yBas, float z, float rayon, int couleur, float t) {
        // A stream whose top is not above its bottom draws nothing.
        if (yHaut <= yBas) return;
        // Only the bottom vertices take the wave offset, so the top stays fixed while the lower
        // end sways by up to 0.04 pixel.
        float onde = Mth.m_14031_(t * 1.7f + x) * 0.04f; // le filet ondule doucement
        float[][] st = {{0f, 0f}, {1f, 0f}, {1f, 1f}, {0f, 1f}};
        // plan X
        float[][] px = {
                {x - rayon, yHaut, z}, {x + rayon, yHaut, z},
                {x + rayon + onde, yBas, z}, {x - rayon + onde, yBas, z}};
        Dessin.quadDouble(tri, repère, s, px, st, 0f, 0f, -1f, light, couleur);
        // plan Z
        float[][] pz = {
                {x, yHaut, z - rayon}, {x, yHaut, z + rayon},
                {x + onde, yBas, z + rayon}, {x + onde, yBas, z - rayon}};
        // The second plane crosses the first at a right angle so the stream keeps its width when
        // seen edge-on to the first.
        Dessin.quadDouble(tri, repère, s, pz, st, 1f, 0f, 0f, light, couleur);
    }

}
