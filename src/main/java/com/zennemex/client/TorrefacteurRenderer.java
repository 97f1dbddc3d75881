/*
 * Draws the moving parts of a roaster block: the fire, the gauge needle, beans tumbling behind the
 * drum window, the hopper pile, the discharge door, the bean stream down the chute, and the
 * cooling tray with its paddles. The render method pushes a pose that is centred on the block and
 * rotated to face the front. Each helper then draws in sixteenths of a block into one shared solid
 * buffer. Time is world time plus the partial tick. The door, stream and tray all measure their
 * age from debutDecharge, so they stay in step. Steam is drawn after that pose is popped, at the
 * tray position rotated by hand.
 */
package com.zennemex.client;

import com.zennemex.Torrefaction;
import com.zennemex.torrefacteur.TorrefacteurBlock;
import com.zennemex.torrefacteur.TorrefacteurBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

/**
 * Le torréfacteur animé : foyer, manomètre, tambour, trémie, porte, coulée et
 * bac de refroidissement, dessinés dans le repère du modèle tourné selon sa
 * façade.
 */
public class TorrefacteurRenderer implements BlockEntityRenderer<TorrefacteurBlockEntity> {

    private static final ResourceLocation FEU
            = new ResourceLocation("block/fire_0");
    private static final ResourceLocation GRAIN
            = new ResourceLocation("morefood_coffee", "block/grain");
    /**
     * Used as the plain sprite for every flat-coloured surface; the colour argument passed with it
     * supplies the actual colour.
     */
    private static final ResourceLocation BLANC
            = new ResourceLocation("morefood_coffee", "block/cerise");

    private static final int VERT    = 0xFF92A866;  // tremie pleine
    private static final int LAITON  = 0xFFC49C48;  // poignée de la porte, brasse du bac

    /**
     * Centre height and radius of the drum window, in model units; the bean cull radius in hublot
     * (2.3) sits inside this 2.6.
     */
    private static final float HUBLOT_Y = 15.6f;
    private static final float HUBLOT_R = 2.6f;
    /**
     * The tray centre (BAC_X, BAC_Z), radius and floor height are given before facing rotation.
     * render reuses them with tourner so the steam lands over the tray.
     */
    private static final float BAC_X = -16, BAC_Z = -1, BAC_R = 6.3f, BAC_FOND = 7.25f;
    // extrémités de la goulotte qui descend du bas du tambour au-dessus du bac
    private static final float[]
            GOULOTTE_HAUT = { 0.5f, 10.9f, -5.2f },
            GOULOTTE_BAS  = { -10.6f, 10.1f, -3.4f };

    /**
     * The context is ignored; the renderer keeps no per-instance state.
     */
    public TorrefacteurRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TorrefacteurBlockEntity torrefacteur, float partiel,
                       PoseStack pose, MultiBufferSource tampons, int lumiere, int recouvrement) {
        Level monde = torrefacteur.m_58904_();
        // Without a level there is no world time to animate from, so nothing is drawn.
        if (monde == null) {
            return;
        }
        // Adding the partial tick makes every time-based motion below continuous between ticks.
        float heure = monde.m_46467_() + partiel;
        Direction face = torrefacteur.m_58900_().m_61143_(TorrefacteurBlock.FACING);

        pose.m_85836_();
        // Moving to the block's horizontal centre makes the following vertical-axis rotation turn
        // the model in place rather than around a corner.
        pose.m_252880_(0.5f, 0.0f, 0.5f);
        pose.m_252781_(Axis.f_252436_.m_252977_(Dessin.versLaFacade(face)));

        // All helpers share this one solid buffer.
        VertexConsumer solide = tampons.m_6299_(RenderType.m_110463_());
        // porte pushes and pops its own pose, so coulee and bac re-read the top pose afterwards
        // and get this same block frame back.
        PoseStack.Pose repere = pose.m_85850_();

        if (torrefacteur.allume()) {
            feu(solide, repere, heure);
        }
        aiguille(solide, repere, lumiere, torrefacteur.aiguille());
        hublot(solide, repere, lumiere, torrefacteur, heure);
        tremie(solide, repere, lumiere, torrefacteur, heure);
        porte(pose, solide, lumiere, torrefacteur, heure);
        // Must run after porte has popped its pose, otherwise the stream and tray would swing with
        // the door.
        coulee(solide, pose.m_85850_(), lumiere, torrefacteur, heure);
        bac(solide, pose.m_85850_(), lumiere, torrefacteur, heure);

        pose.m_85849_();

        // Same condition that makes the paddles turn in bac, so steam and stirring start and stop
        // together.
        if (torrefacteur.bac() > 0 && torrefacteur.refroidi() < 1f) {
            // The steam is drawn outside the rotated pose, so the tray offset is rotated here. For
            // example, facing SOUTH turns (-16, -1) into (16, 1), which translates to (1.5,
            // 0.5625) in block units.
            float[] ici = tourner(face, BAC_X, BAC_Z);
            pose.m_85836_();
            pose.m_252880_(0.5f + ici[0] / 16f, 0f, 0.5f + ici[1] / 16f);
            // The steam starts one unit above the tray floor over 80% of its radius. Its strength
            // falls from 0.9 to 0 as refroidi rises from 0 to 1, and the last argument gives each
            // block its own seed.
            Vapeur.dessiner(pose, tampons, lumiere, heure,
                    BAC_FOND + 1f,
                    BAC_R * 0.8f,
                    (1f - torrefacteur.refroidi()) * 0.9f,
                    torrefacteur.m_58899_().m_121878_());
            pose.m_85849_();
        }
    }

    // --------------------------------------------------------------------
    // Géométrie du modèle
    // --------------------------------------------------------------------

    /** Tourne un point (x, z) du repère du modèle selon la façade. */
    private static float[] tourner(Direction face, float x, float z) {
        // Must match the rotation that versLaFacade applies to the pose. NORTH is identity, SOUTH
        // a half turn, EAST and WEST quarter turns; vertical facings fall back to identity.
        return switch (face) {
            case NORTH -> new float[] { x, z };
            case SOUTH -> new float[] { -x, -z };
            case EAST  -> new float[] { -z, x };
            case WEST  -> new float[] { z, -x };
            default    -> new float[] { x, z };
        };
    }

    /**
     * La flamme derrière les barres du foyer : une lueur qui vacille, et deux
     * langues de feu qui vacillent de façon indépendante.
     */
    private static void feu(VertexConsumer solide, PoseStack.Pose repere, float heure) {
        TextureAtlasSprite feu = Dessin.sprite(FEU);
        // Full-bright packed light, so the embers glow regardless of surroundings.
        int plein = 0x00F000F0;

        // la lueur des braises, en pleine lumière
        float vacille = 0.85f + 0.15f * Mth.m_14031_(heure * 0.7f);
        // vacille swings between 0.7 and 1.0 and scales red and green, while blue stays fixed. At
        // vacille 1 the colour is 0xFFFF6E1E.
        int clair = 0xFF000000 | ((int)(255 * vacille) << 16) | ((int)(110 * vacille) << 8) | 0x1E;
        // The glow sits at z -4.54, the flame tongues at -4.58 and the needle at -4.62, so each
        // layer draws just in front of the previous one.
        Dessin.quad(solide, repere, Dessin.sprite(BLANC), new float[][] {
                { 3.0f, 6.0f, -4.54f }, { -3.0f, 6.0f, -4.54f },
                { -3.0f, 1.5f, -4.54f }, { 3.0f, 1.5f, -4.54f } },
                new float[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } },
                0, 0, -1, plein, clair);

        // Two overlapping 3.3-wide tongues; using x0 as the phase offset makes them flicker out of
        // step, with heights between 3.0 and 4.2.
        for (float x0 : new float[] { -2.9f, -0.4f }) {
            float h = 3.6f + 0.6f * Mth.m_14031_(heure * 0.31f + x0);
            Dessin.quad(solide, repere, feu, new float[][] {
                    { x0 + 3.3f, 1.5f + h, -4.58f }, { x0, 1.5f + h, -4.58f },
                    { x0, 1.5f, -4.58f }, { x0 + 3.3f, 1.5f, -4.58f } },
                    new float[][] { { 1, 0 }, { 0, 0 }, { 0, 1 }, { 1, 1 } },
                    0, 0, -1, plein, 0xFFFFFFFF);
        }
    }

    /** Le manomètre : l'aiguille balaie 270° selon la valeur. */
    private static void aiguille(VertexConsumer solide, PoseStack.Pose repere, int lumiere, float valeur) {
        // Converts degrees to radians: valeur 0 points at 225°, 1 at -45°, and 0.5 at 90°,
        // straight up.
        float a = 0.017453292f * (225 - 270 * valeur);
        float cx = 4.3f, cy = 7.6f, z = -4.62f, l = 1.25f, e = 0.12f;
        float dx = Mth.m_14089_(a), dy = Mth.m_14031_(a);
        // The two tip vertices coincide, so the quad is really a triangle with a base 2e wide
        // perpendicular to the needle.
        float[][] q = {
            { cx - dy * e, cy + dx * e, z }, { cx + dx * l, cy + dy * l, z },
            { cx + dx * l, cy + dy * l, z }, { cx + dy * e, cy - dx * e, z } };
        Dessin.quadDouble(solide, repere, Dessin.sprite(BLANC), q,
                new float[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } },
                0, 0, -1, lumiere, 0xFFB01E18);
    }

    /**
     * Le hublot du tambour : un fond plus clair quand le foyer est allumé, et
     * le grain qui tourne dedans.
     */
    private static void hublot(VertexConsumer solide, PoseStack.Pose repere, int lumiere,
                               TorrefacteurBlockEntity torrefacteur, float heure) {
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);
        float z = -3.64f;
        // A darker backdrop when the fire is off.
        int fond = torrefacteur.allume() ? 0xFF3A1E14 : 0xFF181412;
        // le fond du hublot, en 16 secteurs
        for (int i = 0; i < 16; i++) {
            // Each of the 16 sectors is a triangle from the centre; the repeated last vertex makes
            // the quad degenerate.
            float a0 = 6.2831855f * i / 16f, a1 = 6.2831855f * (i + 1) / 16f;
            Dessin.quad(solide, repere, blanc, new float[][] {
                    { 0, HUBLOT_Y, z },
                    { Mth.m_14089_(a1) * HUBLOT_R, HUBLOT_Y + Mth.m_14031_(a1) * HUBLOT_R, z },
                    { Mth.m_14089_(a0) * HUBLOT_R, HUBLOT_Y + Mth.m_14031_(a0) * HUBLOT_R, z },
                    { Mth.m_14089_(a0) * HUBLOT_R, HUBLOT_Y + Mth.m_14031_(a0) * HUBLOT_R, z } },
                    new float[][] { { 0.5f, 0.5f }, { 0.6f, 0.6f }, { 0.6f, 0.4f }, { 0.6f, 0.4f } },
                    0, 0, -1, lumiere, fond);
        }

        // Six beans per drum unit; an empty drum draws only the backdrop.
        int n = torrefacteur.tambour() * 6;
        if (n == 0) {
            return;
        }
        TextureAtlasSprite grain = Dessin.sprite(GRAIN);
        int couleur = Torrefaction.couleur(torrefacteur.avance());
        for (int k = 0; k < n; k++) {
            // Seeds depend only on the index, so each bean keeps its phase and radius from frame
            // to frame.
            float h = Dessin.hasard(k * 7L + 3), h2 = Dessin.hasard(k * 13L + 5);
            // Progress loops about every 55.6 ticks (1/0.018), and h staggers the beans.
            float u = (heure * 0.018f + h) % 1f;
            // montée le long de la paroi…
            float x, y;
            if (u < 0.55f) {
                // For the first 55% of the cycle, the angle sweeps from 1.25π to 2.05π at a
                // per-bean radius of 62–92% of the window radius.
                float a = (float) Math.PI * (1.25f + 0.8f * (u / 0.55f));
                float r = HUBLOT_R * (0.62f + 0.3f * h2);
                x = Mth.m_14089_(a) * r;
                y = HUBLOT_Y + Mth.m_14031_(a) * r;
            } else {
                // …puis retombée vers le fond du tambour
                float v = (u - 0.55f) / 0.45f;
                // The fall starts at the x where the climb ended.
                float x0 = Mth.m_14089_((float) Math.PI * (1.25f + 0.8f)) * HUBLOT_R * (0.62f + 0.3f * h2);
                x = x0 - v * (1.2f + 1.4f * h2);
                // A parabolic drop that falls a full window radius by the end of the cycle.
                y = HUBLOT_Y + 0.6f - v * v * HUBLOT_R;
            }
            // les grains sortis du hublot ne sont pas dessinés
            if (x * x + (y - HUBLOT_Y) * (y - HUBLOT_Y) > 5.29f) {
                continue;
            }
            float c = 0.28f;
            // Per-bean shade factor; h of 0.5 gives exactly the roast colour.
            int teinte = Dessin.ombre(couleur, 0.85f + 0.3f * h);
            Dessin.boite(solide, repere, lumiere, grain,
                    x - c, y - c * 0.8f, z - 0.15f,
                    x + c, y + c * 0.8f, z - 0.05f, teinte);
        }
    }

    /** La trémie d'en haut : le tas de grains descend à mesure que la charge se vide. */
    private static void tremie(VertexConsumer solide, PoseStack.Pose repere, int lumiere,
                               TorrefacteurBlockEntity torrefacteur, float heure) {
        int n = torrefacteur.tremie();
        // vidange ramps from 0 to 1 over the 24 ticks after debutCharge.
        float vidange = Mth.m_14036_((heure - torrefacteur.debutCharge()) / 24f, 0f, 1f);
        if (n == 0 && vidange >= 1f) {
            return;
        }

        // la charge se vide dans le tambour
        if (n == 0) {
            // While the hopper count is zero but the 24 ticks are not over, a shrinking pile is
            // shown from full. At 12 ticks it is half of TREMIE_MAX, rounded.
            n = Math.round(TorrefacteurBlockEntity.TREMIE_MAX * (1f - vidange));
            if (n == 0) {
                return;
            }
        }
        float f = n / (float) TorrefacteurBlockEntity.TREMIE_MAX;
        // The surface rises from 21.8 (empty) to 26.0 (full), and k widens it as it rises. When
        // full, k is about 0.898, so x spans about ±4.2 and z spans -3.2 to 5.2.
        float y = 21.8f + 4.2f * f;
        float k = (y - 21.6f) / 4.9f;
        float x0 = -1.6f - 2.9f * k, x1 = 1.6f + 2.9f * k;
        float z0 = -0.6f - 2.9f * k, z1 = 2.6f + 2.9f * k;

        TextureAtlasSprite grain = Dessin.sprite(GRAIN);
        Dessin.quad(solide, repere, grain, new float[][] {
                { x0, y, z0 }, { x0, y, z1 }, { x1, y, z1 }, { x1, y, z0 } },
                new float[][] { { 0, 0 }, { 0, 1 }, { 1, 1 }, { 1, 0 } },
                0, 1, 0, lumiere, VERT);

        // quelques grains posés sur le tas
        for (int i = 0; i < 10; i++) {
            // Each of the ten beans uses fixed seeds to find a spot inset 0.5 from the pile edges,
            // so it rides up and down with the surface.
            float gx = Mth.m_14179_(Dessin.hasard(i * 3L), x0 + 0.5f, x1 - 0.5f);
            float gz = Mth.m_14179_(Dessin.hasard(i * 5L + 1), z0 + 0.5f, z1 - 0.5f);
            Dessin.boite(solide, repere, lumiere, grain,
                    gx - 0.3f, y, gz - 0.25f, gx + 0.3f, y + 0.3f, gz + 0.25f,
                    Dessin.ombre(VERT, 0.9f + 0.2f * Dessin.hasard(i)));
        }
    }

    // --------------------------------------------------------------------
    // L'éjection : porte du tambour, grains qui tombent, tas du bac
    // --------------------------------------------------------------------

    /** La porte qui s'ouvre, reste ouverte, puis se referme. */
    private static float ouverture(TorrefacteurBlockEntity torrefacteur, float heure) {
        // The door opens linearly over 6 ticks, stays open until tick 50, and closes by tick 58 (2
        // × 29). Before the discharge or after it, the opening is 0; at age 54 it is 0.5.
        float age = heure - torrefacteur.debutDecharge();
        if (age < 0 || age > 2 * 29f) {
            return 0f;
        }
        if (age < 6) {
            return age / 6f;
        }
        return age > 50 ? 1f - (age - 50) / 8f : 1f;
    }

    /** La porte à charnière du tambour et sa poignée, qui bascule à la décharge. */
    private static void porte(PoseStack pose, VertexConsumer solide, int lumiere,
                              TorrefacteurBlockEntity torrefacteur, float heure) {
        float ouvert = ouverture(torrefacteur, heure);
        pose.m_85836_();
        // Moves to the hinge line, converting model units to blocks.
        pose.m_252880_(0, 12.4f / 16f, -3.75f / 16f);
        // Swings up to 75° about the hinge; the door box hangs below the pivot.
        pose.m_252781_(Axis.f_252529_.m_252977_(-75 * ouvert));
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);
        Dessin.boite(solide, pose.m_85850_(), lumiere, blanc,
                -1.8f, -2.0f, -0.3f, 1.8f, 0f, 0f, 0xFF34343A);
        // The handle sits in front of the door plate (z -0.7 to -0.3), so it swings with it.
        Dessin.boite(solide, pose.m_85850_(), lumiere, blanc,
                -0.5f, -1.4f, -0.7f, 0.5f, -0.8f, -0.3f, LAITON);
        pose.m_85849_();
    }

    /**
     * Les grains qui tombent de la porte, glissent le long de la goulotte et
     * chutent dans le bac.
     */
    private static void coulee(VertexConsumer solide, PoseStack.Pose repere, int lumiere,
                               TorrefacteurBlockEntity torrefacteur, float heure) {
        float age = heure - torrefacteur.debutDecharge();
        // The stream runs only between ticks 3 and 50, after the door starts opening and before it
        // starts closing.
        if (age < 3 || age > 50) {
            return;
        }
        TextureAtlasSprite grain = Dessin.sprite(GRAIN);
        int couleur = Torrefaction.couleur(torrefacteur.avanceBac());
        int n = 46;
        // 46 beans at full flow, tapering linearly from tick 38 to nothing at tick 50. At age 44
        // the rate is 0.5, giving 23 beans.
        float debit = age > 38 ? (50 - age) / 12f : 1f;

        for (int k = 0; k < Math.round(n * debit); k++) {
            float h = Dessin.hasard(k * 11L + 7), h2 = Dessin.hasard(k * 17L + 1);
            // Each bean loops about every 22 ticks (1/0.045), and k/n spaces them evenly along the
            // path.
            float u = (age * 0.045f + k / (float) n) % 1f;
            float x, y, z;
            // Three segments: 0–0.12 leaving the door, 0.12–0.8 sliding down the chute, and 0.8–1
            // falling into the tray.
            if (u < 0.12f) {
                // sortie par la porte jusqu'au haut de la goulotte
                float v = u / 0.12f;
                x = (h2 - 0.5f) * 1.6f * 0.6f;
                y = 11.4f - v * 0.6f;
                z = Mth.m_14179_(v, -4.0f, GOULOTTE_HAUT[2]);
            } else if (u < 0.8f) {
                // le long de la goulotte
                float v = (u - 0.12f) / 0.68f;
                // Spreads the beans across the width of the chute.
                float dome = (h2 - 0.5f) * 1.6f;
                x = Mth.m_14179_(v, GOULOTTE_HAUT[0], GOULOTTE_BAS[0]);
                y = Mth.m_14179_(v, GOULOTTE_HAUT[1], GOULOTTE_BAS[1]) + 0.15f;
                z = Mth.m_14179_(v, GOULOTTE_HAUT[2], GOULOTTE_BAS[2]) + dome * 0.7f;
            } else {
                // la chute, dans le rayon du bac
                float v = (u - 0.8f) / 0.2f;
                // The fall curves outward toward the tray and drops 2.6 units along a parabola.
                x = GOULOTTE_BAS[0] - v * (2.5f + 3.0f * h);
                y = GOULOTTE_BAS[1] - v * v * 2.6f;
                z = GOULOTTE_BAS[2] + (h2 - 0.5f) * 1.6f * 0.7f + v * (1.5f + 2.0f * h2);
            }
            float c = 0.3f;
            Dessin.boite(solide, repere, lumiere, grain,
                    x - c, y, z - c * 0.8f, x + c, y + c * 1.2f, z + c * 0.8f,
                    Dessin.ombre(couleur, 0.85f + 0.3f * h));
        }
    }

    /**
     * Le bac de refroidissement : les grains s'y entassent en spirale, et la
     * brasse tourne tant qu'ils ne sont pas refroidis.
     */
    private static void bac(VertexConsumer solide, PoseStack.Pose repere, int lumiere,
                            TorrefacteurBlockEntity torrefacteur, float heure) {
        TextureAtlasSprite grain = Dessin.sprite(GRAIN);
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);
        boolean brasse = torrefacteur.bac() > 0 && torrefacteur.refroidi() < 1f;
        // Stirring time counts from the discharge start and stays at 0 once the beans are cooled
        // or the tray is empty.
        float tours = brasse ? (heure - torrefacteur.debutDecharge()) * 0.06f : 0f;
        
        if (torrefacteur.bac() > 0) {
            // les grains arrivent peu à peu dans le bac pendant la coulée
            float arrivee = Mth.m_14036_((heure - torrefacteur.debutDecharge() - 8f) / 42f, 0f, 1f);
            int n = Math.round(torrefacteur.bac() * 18 * arrivee);
            int couleur = Torrefaction.couleur(torrefacteur.avanceBac());
            for (int k = 0; k < n; k++) {
                float h = Dessin.hasard(k * 5L + 2);
                // spirale à l'angle d'or, qui tourne avec la brasse
                float a = k * 2.39996f + tours * 0.35f;
                float d = BAC_R * 0.92f * Mth.m_14116_((k + 0.5f) / (torrefacteur.bac() * 18f));
                float x = BAC_X + Mth.m_14089_(a) * d;
                float z = BAC_Z + Mth.m_14031_(a) * d;
                // Beans are raised 0, 0.12 or 0.24 in turn to give the heap some relief.
                float y = BAC_FOND + (k % 3) * 0.12f;
                float c = 0.32f;
                Dessin.boite(solide, repere, lumiere, grain,
                        x - c, y, z - c * 0.8f, x + c, y + c * 1.1f, z + c * 0.8f,
                        Dessin.ombre(couleur, 0.85f + 0.3f * h));
            }
        }

        // les deux pales de la brasse
        for (int b = 0; b < 2; b++) {
            // The paddles turn a quarter of tours: 0.015 turns per tick, about one turn every 67
            // ticks. The second paddle is half a turn behind the first.
            float a = tours * (float) (2 * Math.PI) * 0.25f + b * (float) Math.PI;
            float ca = Mth.m_14089_(a), sa = Mth.m_14031_(a);
            float l = 5.9f, e = 0.3f;
            float y0 = BAC_FOND + 0.1f, y1 = BAC_FOND + 1.0f;
            // Each blade runs from 0.8 to 5.9 units out, inside the 6.3 tray radius.
            float x0 = BAC_X + ca * 0.8f, z0 = BAC_Z + sa * 0.8f;
            float x1 = BAC_X + ca * l, z1 = BAC_Z + sa * l;
            // The upright face is offset sideways by e; its normal (-sa, 0, ca) is perpendicular
            // to the blade.
            float[][] q = {
                    { x0 - sa * e, y1, z0 + ca * e }, { x1 - sa * e, y1, z1 + ca * e },
                    { x1 - sa * e, y0, z1 + ca * e }, { x0 - sa * e, y0, z0 + ca * e } };
            Dessin.quadDouble(solide, repere, blanc, q,
                    new float[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } },
                    -sa, 0, ca, lumiere, LAITON);
            // The top strip is 2e wide and drawn slightly lighter than the blade face.
            Dessin.quad(solide, repere, blanc, new float[][] {
                    { x0 - sa * e, y1, z0 + ca * e }, { x0 + sa * e, y1, z0 - ca * e },
                    { x1 + sa * e, y1, z1 - ca * e }, { x1 - sa * e, y1, z1 + ca * e } },
                    new float[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 0, 1 } },
                    0, 1, 0, lumiere, Dessin.ombre(LAITON, 1.1f));
        }
    }
}
