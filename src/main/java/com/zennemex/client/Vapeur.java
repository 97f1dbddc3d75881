package com.zennemex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

/**
 * La vapeur qui se dégage d'un bac chaud : des volutes translucides tournées
 * vers la caméra.
 */
public final class Vapeur {

    private static final ResourceLocation TEXTURE
            = new ResourceLocation("morefood_coffee", "textures/particle/vapeur.png");

    private static final int VOLUTES = 14;
    private static final float VIE = 70f;

    private Vapeur() {
    }

    /**
     * Dessine les volutes qui montent d'une surface circulaire : chacune grandit,
     * ondule, puis s'efface, et renaît à un autre endroit.
     *
     * @param y hauteur de départ, en seizièmes de bloc
     * @param r rayon de la zone d'où part la vapeur, en seizièmes de bloc
     * @param force de 0 (plus rien) à 1 (plein feu)
     * @param graine identifie la cuve : chaque volute suit sa trajectoire
     */
    public static void dessiner(PoseStack pose, MultiBufferSource tampons, int lumiere,
                                float heure, float y, float r, float force, long graine) {
        // Near zero force, nothing is drawn.
        if (force <= 0.02f) {
            return;
        }
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        // les axes de la caméra : une billboard tourne pour lui faire front
        Vector3f droite = new Vector3f(camera.m_252775_()).negate();
        Vector3f haut = new Vector3f(camera.m_253028_());

        VertexConsumer s = tampons.m_6299_(RenderType.m_110473_(TEXTURE));
        PoseStack.Pose repere = pose.m_85850_();

        // At least one puff is drawn; force 0.5 gives 7.
        int n = Math.max(1, Math.round(VOLUTES * force));
        for (int k = 0; k < n; k++) {
            // chaque volute démarre décalée des autres, à sa place dans la cuve
            float age = (heure + k * VIE / n + graine * 31 % 97) / VIE;
            int cycle = (int) Math.floor(age);
            float t = age - cycle;
            // The cycle term changes each life, so every rebirth gets a new spot.
            long h = graine * 7919L + cycle * 104729L + k * 1299709L;

            float a = (h % 628) / 100f;
            // The square root spreads start points over the disc rather than crowding the centre.
            float d = r * Mth.m_14116_(Math.floorMod(h / 7, 100) / 100f) * 0.8f;
            // The sway grows with t, so puffs leave still and drift more as they rise.
            float x = Mth.m_14089_(a) * d + Mth.m_14031_(t * 3f + k) * 0.8f * t;
            float z = Mth.m_14031_(a) * d + Mth.m_14089_(t * 2.5f + k) * 0.8f * t;
            float yy = y + 0.3f + t * 11.0f;
            float taille = (2.4f + t * 7.0f) / 2f;
            // Opacity rises, then falls back to 0 at t ≈ 0.77 and stays there; those puffs are
            // skipped below.
            int alpha = (int) (255 * Math.min(1f, 0.35f + force) * 0.7f
                    * Mth.m_14031_((float) Math.PI * Mth.m_14036_(t * 1.3f, 0f, 1f)));
            if (alpha <= 2) {
                continue;
            }

            float rx = droite.x * taille, ry = droite.y * taille, rz = droite.z * taille;
            float hx = haut.x * taille, hy = haut.y * taille, hz = haut.z * taille;
            sommet(s, repere, x - rx - hx, yy - ry - hy, z - rz - hz, 0, 1, alpha, lumiere);
            sommet(s, repere, x + rx - hx, yy + ry - hy, z + rz - hz, 1, 1, alpha, lumiere);
            sommet(s, repere, x + rx + hx, yy + ry + hy, z + rz + hz, 1, 0, alpha, lumiere);
            sommet(s, repere, x - rx + hx, yy - ry + hy, z - rz + hz, 0, 0, alpha, lumiere);
        }
    }

    private static void sommet(VertexConsumer s, PoseStack.Pose repere, float x, float y, float z,
                               float u, float v, int alpha, int lumiere) {
        // Dividing by 16 converts sixteenths to block units.
        s.m_252986_(repere.m_252922_(), x / 16f, y / 16f, z / 16f)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(lumiere)
                .m_252939_(repere.m_252943_(), 0, 1, 0)
                .m_5752_();
    }
}
