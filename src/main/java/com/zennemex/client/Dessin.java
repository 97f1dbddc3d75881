/*
 * Geometry helpers shared by the renderers. Everything reduces to quad, which emits four vertices.
 * Their positions are in sixteenths of a block and their UVs are fractions of a block-atlas
 * sprite, each vertex carrying a normal, light and an ARGB tint. Boxes, cylinders and disks build
 * corner arrays, call quad once per face or segment, and shade faces by scaling the tint with
 * ombre. melange and hasard are colour and noise utilities, and nothing here keeps state between
 * calls.
 */
package com.zennemex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * Briques de dessin communes aux différents rendus : des quads texturés et
 * colorés, pris dans l'atlas des blocs.
 */
public final class Dessin {
    private Dessin() {}

    /**
     * Fetches the sprite for the id from the block atlas through the running client's atlas
     * lookup.
     */
    public static TextureAtlasSprite sprite(ResourceLocation id) {
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(id);
    }

    /** rotation qui ramène la face en -Z (nord) du modèle sur la direction voulue. */
    public static float versLaFacade(Direction face) {
        // Shifts the face's index by two, wraps it to 0–3, then negates it into degrees. Index 2
        // gives 0, index 3 gives -90, index 0 gives -180 and index 1 gives -270.
        return -((face.m_122416_() + 2) % 4) * 90f;
    }

    /**
     * Corner positions are divided by 16, and UV fractions are multiplied by 16 before the sprite
     * lookup. Corners are emitted in the order given, which sets the winding. The overlay is fixed
     * and the normal goes through the pose's normal matrix.
     */
    public static void quad(VertexConsumer s, PoseStack.Pose repere, TextureAtlasSprite image,
                            float[][] p, float[][] uv, float nx, float ny, float nz, int lumiere, int couleur) {
        // Reads exactly four entries of p and uv. A triangle is drawn by repeating a corner, as
        // disque does.
        for (int k = 0; k < 4; k++) {
            s.m_252986_(repere.m_252922_(), p[k][0] / 16f, p[k][1] / 16f, p[k][2] / 16f)
                    .m_193479_(couleur)
                    .m_7421_(image.m_118367_(uv[k][0] * 16), image.m_118393_(uv[k][1] * 16))
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(lumiere)
                    .m_252939_(repere.m_252943_(), nx, ny, nz)
                    .m_5752_();
        }
    }

    /** Quad dessiné des deux côtés : le dos, en ordre inversé, est un peu plus sombre. */
    public static void quadDouble(VertexConsumer s, PoseStack.Pose repere, TextureAtlasSprite image,
                                  float[][] p, float[][] uv, float nx, float ny, float nz,
                                  int lumiere, int couleur) {
        quad(s, repere, image, p, uv, nx, ny, nz, lumiere, couleur);
        // The back reverses both the corners and the UVs, so they stay paired, and flips the
        // normal. Its tint is scaled by 0.80.
        quad(s, repere, image,
                new float[][]{p[3], p[2], p[1], p[0]},
                new float[][]{uv[3], uv[2], uv[1], uv[0]},
                -nx, -ny, -nz, lumiere, ombre(couleur, 0.80f));
    }

    /**
     * Default UVs are the square from 0.1 to 0.6 of the sprite on both axes, half its width. The
     * same square is used on all six faces.
     */
    private static final float[][] UV_BOITE = {{0.1f, 0.1f}, {0.6f, 0.1f}, {0.6f, 0.6f}, {0.1f, 0.6f}};

    /** Boîte texturée avec les UV par défaut. */
    public static void boite(VertexConsumer s, PoseStack.Pose repere, int lumiere, TextureAtlasSprite image,
                             float x0, float y0, float z0, float x1, float y1, float z1, int couleur) {
        boite(s, repere, lumiere, image, x0, y0, z0, x1, y1, z1, couleur, UV_BOITE);
    }

    /** Boîte aux UV donnés, appliqués à chacune des six faces. */
    public static void boite(VertexConsumer s, PoseStack.Pose repere, int lumiere, TextureAtlasSprite image,
                             float x0, float y0, float z0, float x1, float y1, float z1, int couleur,
                             float[][] uv) {
        // Basic shading: darker below
        quad(s, repere, image, new float[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}}, uv, 0, 1, 0, lumiere, couleur);
        // Only the top keeps the full tint. The bottom is scaled by 0.60, north and south by 0.85,
        // and west and east by 0.75. For example, a tint of 0xFFFFFFFF gives a bottom of
        // 0xFF999999.
        quad(s, repere, image, new float[][]{{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}}, uv, 0, -1, 0, lumiere, ombre(couleur, 0.60f));
        quad(s, repere, image, new float[][]{{x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}}, uv, 0, 0, -1, lumiere, ombre(couleur, 0.85f));
        quad(s, repere, image, new float[][]{{x1, y1, z1}, {x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}}, uv, 0, 0, 1, lumiere, ombre(couleur, 0.85f));
        quad(s, repere, image, new float[][]{{x0, y1, z1}, {x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}}, uv, -1, 0, 0, lumiere, ombre(couleur, 0.75f));
        quad(s, repere, image, new float[][]{{x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}}, uv, 1, 0, 0, lumiere, ombre(couleur, 0.75f));
    }

    /**
     * Cylindre vertical autour de (x, z) : parois en {@code cotes} quads et
     * disque du dessus. Si {@code fond}, un disque inférieur ferme le dessous.
     */
    public static void cylindre(VertexConsumer s, PoseStack.Pose repere, int lumiere, TextureAtlasSprite image,
                                float x, float z, float r, float y0, float y1, int couleur, int cotes, boolean fond) {
        // Segment i spans angles 2π·i/cotes to 2π·(i+1)/cotes, so with cotes = 8 each wall quad
        // covers 45 degrees. The horizontal UV runs from i/cotes to (i+1)/cotes, so the sprite
        // wraps once around the whole wall.
        for (int i = 0; i < cotes; i++) {
            float a0 = 6.2831855f * i / cotes;
            float a1 = 6.2831855f * (i + 1) / cotes;
            // The wall normal points outward at the segment's middle angle, so each side is
            // flat-shaded.
            float am = (a0 + a1) / 2f;
            float c0 = Mth.m_14089_(a0), s0 = Mth.m_14031_(a0);
            float c1 = Mth.m_14089_(a1), s1 = Mth.m_14031_(a1);
            float[][] uv = {
                    {(float) i / cotes, 0f},
                    {(float) (i + 1) / cotes, 0f},
                    {(float) (i + 1) / cotes, 1f},
                    {(float) i / cotes, 1f}
            };
            // The tint factor is 0.80 + 0.20·|cos am|. A segment facing +X or -X keeps the full
            // tint, and one facing ±Z is scaled to 0.80.
            quad(s, repere, image,
                    new float[][]{
                            {x + c0 * r, y1, z + s0 * r},
                            {x + c1 * r, y1, z + s1 * r},
                            {x + c1 * r, y0, z + s1 * r},
                            {x + c0 * r, y0, z + s0 * r}
                    }, uv, Mth.m_14089_(am), 0, Mth.m_14031_(am), lumiere,
                    ombre(couleur, 0.80f + 0.20f * Math.abs(Mth.m_14089_(am)))); // faces tournées vers ±X plus claires
        }
        // The top disk is always drawn. Only the bottom depends on fond, and it is darkened to
        // 0.60 like a box's bottom face.
        disque(s, repere, lumiere, image, x, y1, z, r, couleur, cotes, true);
        if (fond) {
            disque(s, repere, lumiere, image, x, y0, z, r, ombre(couleur, 0.60f), cotes, false);
        }
    }

    /** Disque horizontal au centre (x, z) sur {@code y}, vu du dessus si
     * {@code haut} (sinon vu du dessous). */
    public static void disque(VertexConsumer s, PoseStack.Pose repere, int lumiere, TextureAtlasSprite image,
                              float x, float y, float z, float r, int couleur, int cotes, boolean haut) {
        // Each segment is a triangle from the centre to two rim points. It is sent as a quad whose
        // last corner repeats a rim point, giving four vertices per segment.
        for (int i = 0; i < cotes; i++) {
            float a0 = 6.2831855f * i / cotes;
            float a1 = 6.2831855f * (i + 1) / cotes;
            float[] p0 = {x + Mth.m_14089_(a0) * r, y, z + Mth.m_14031_(a0) * r};
            float[] p1 = {x + Mth.m_14089_(a1) * r, y, z + Mth.m_14031_(a1) * r};
            float[] c = {x, y, z};
            // UV centrés sur le milieu de l'image
            float[][] uv = {
                    {0.5f, 0.5f},
                    {.5f + Mth.m_14089_(a1) / 2f, .5f + Mth.m_14031_(a1) / 2f},
                    {.5f + Mth.m_14089_(a0) / 2f, .5f + Mth.m_14031_(a0) / 2f},
                    {.5f + Mth.m_14089_(a0) / 2f, .5f + Mth.m_14031_(a0) / 2f}
            };
            // Top and bottom use opposite corner orders and normals, so each is seen from its own
            // side. The UVs are reordered together with the corners so they stay matched.
            if (haut) {
                quad(s, repere, image, new float[][]{c, p1, p0, p0}, uv, 0, 1, 0, lumiere, couleur);
            } else {
                quad(s, repere, image, new float[][]{c, p0, p1, p1},
                        new float[][]{uv[0], uv[2], uv[1], uv[1]}, 0, -1, 0, lumiere, couleur);
            }
        }
    }

    /**
     * Multiplies each RGB byte by f, truncates it, caps it at 255 and keeps alpha. For example,
     * 0xFF9A6034 with f = 0.5 gives 0xFF4D301A.
     */
    public static int ombre(int c, float f) {
        int r = Math.min(255, (int) (((c >> 16) & 0xFF) * f));
        int g = Math.min(255, (int) (((c >> 8) & 0xFF) * f));
        int b = Math.min(255, (int) ((c & 0xFF) * f));
        return (c & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    /** Interpolation linéaire octet par octet (ARGB) d'une couleur vers une autre. */
    public static int melange(int a, int b, float t) {
        // Clamping t means any value outside 0–1 returns one of the two end colours.
        t = Mth.m_14036_(t, 0f, 1f);
        int o = 0;
        // Covers the four bytes at shifts 0, 8, 16 and 24, alpha included. For example, 0xFF000000
        // to 0xFFFFFFFF at t = 0.5 gives 0xFF808080, because each channel rounds 127.5 to 128.
        for (int d = 0; d <= 24; d += 8) {
            int ca = (a >> d) & 0xFF;
            int cb = (b >> d) & 0xFF;
            o |= (Math.round(ca + (cb - ca) * t) & 0xFF) << d;
        }
        return o;
    }

    /** Valeur pseudo-aléatoire déterministe dans [0, 1), tirée de {@code n}. */
    public static float hasard(long n) {
        // Mixes n with xor, multiplications and unsigned right shifts, so nearby inputs give
        // unrelated outputs. The same n always yields the same value.
        n = (n ^ 0x5DEECE66DL) * -7046029254386353131L;
        n ^= n >>> 29;
        n *= -4658895280553007687L;
        n ^= n >>> 32;
        // Keeps the low 24 bits and divides by 2^24, so the result lies in [0, 1) in steps of
        // 1/16777216. It can be 0 but never 1.
        return (n & 0xFFFFFF) / (float) 0x1000000;
    }
}
