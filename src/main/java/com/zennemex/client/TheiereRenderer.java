/*
 * Draws a glass teapot from its block entity's state. The parts are a translucent body, lid, spout
 * and handle, plus water whose height follows the entity's water count, tea leaves that sink and
 * drift, a flame when lit, and a pour stream for a short window after serving starts. The main
 * draw method reads that state, turns the model to the block's facing and calls the private
 * helpers, which build quads through Dessin around x=z=0. The water and glass bodies share one
 * flattened-ellipsoid profile (CY, R, APLATI), so the water always sits just inside the glass.
 * objet reuses only the glass for item views.
 */
package com.zennemex.client;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
import com.zennemex.the.TheiereBlock;
import com.zennemex.the.TheiereBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Rendu de la théière. */
public class TheiereRenderer implements BlockEntityRenderer<TheiereBlockEntity> {

    // Géométrie de la théière
    private static final float CY = 8.6f; // centre du corps
    private static final float R = 4.4f;  // grand rayon
    private static final float APLATI = 0.95f; // aplatissement vertical

    /**
     * Sprite location for the flame, resolved through Dessin.sprite each time flamme runs.
     */
    private static final ResourceLocation FEU = new ResourceLocation("block/fire_0");

    /**
     * Also the colour that couleur starts from and returns unchanged when no tea is present.
     */
    private static final int EAU = 0x70D8E8F0;   // eau vue à travers le verre
    private static final int VERRE = 0x40EEF6FA; // teinte du verre

    /**
     * The context is not kept; every helper is static and needs no per-renderer state.
     */
    public TheiereRenderer(BlockEntityRendererProvider.Context contexte) {
    }

    @Override
    public void m_6922_(TheiereBlockEntity t, float partiel, PoseStack pose, MultiBufferSource tampons,
                       int lumiere, int recouvrement) {
        // With no level there is no time value for the animations, so nothing is drawn.
        Level monde = t.m_58904_();
        if (monde == null) {
            return;
        }
        // heure adds partiel to the level's time value; the flame, leaves and pour all animate
        // from it.
        float heure = monde.m_46467_() + partiel;

        pose.m_85836_();
        // The 0.5 offsets on x and z put the origin at the block's horizontal centre, which is
        // where the helpers' circles around x=z=0 are meant to sit.
        pose.m_252880_(0.5f, 0f, 0.5f);
        // The rotation comes from the block's FACING property, so the spout, which is drawn
        // towards negative x, follows the block's facing.
        pose.m_252781_(Axis.f_252436_.m_252977_(
                Dessin.versLaFacade(t.m_58900_().m_61143_(TheiereBlock.FACING))));

        // The flame, leaves and pour share this first buffer; the water and glass use the second
        // one below.
        VertexConsumer s = tampons.m_6299_(RenderType.m_110463_());
        if (t.allume()) {
            flamme(s, pose.m_85850_(), heure);
        }
        // The float cast is needed because integer division would give only 0 or 1.
        float niveau = t.eau() / (float) TheiereBlockEntity.TASSES;
        // Water top height: 5.02 when empty, 5.02 + 6.479 ≈ 11.5 when niveau is 1, and about 8.26
        // at half.
        float surface = 5.0200005f + niveau * 6.4789996f;

        // Feuilles de thé en infusion dans l'eau
        if (t.the() != null && t.eau() > 0) {
            feuilles(s, pose.m_85850_(), lumiere, t, heure, surface);
        }

        // Service : filet versé par le bec pendant 30 ticks
        float service = heure - t.debutService();
        int couleurThe = couleur(t);
        if (service >= 0 && service < TheiereBlockEntity.VERSE) {
            // The OR forces full alpha, so the stream is opaque even when the tea colour is
            // translucent.
            versement(s, pose.m_85850_(), lumiere, couleurThe | 0xFF000000, service);
        }

        VertexConsumer v = tampons.m_6299_(RenderType.m_110466_());
        if (t.eau() > 0) {
            eau(v, pose.m_85850_(), lumiere, surface, couleurThe);
        }
        // The glass is drawn after the water and into the same buffer, whether or not there is
        // water.
        verre(v, pose.m_85850_(), lumiere);

        pose.m_85849_();
    }

    /** Couleur du contenu (ARGB) : eau claire, mélangée vers la teinte du thé vert ou noir. */
    private static int couleur(TheiereBlockEntity t) {
        if (t.the() == null) {
            return EAU;
        }
        // The target colour depends on the tea kind, and teinte sets how far the water colour
        // moves towards it.
        int cible = t.the() == Boisson.THE_VERT ? 0xC0B8A030 : 0xD8902C0C;
        return Dessin.melange(EAU, cible, t.teinte());
    }

    private static void flamme(VertexConsumer s, PoseStack.Pose repere, float heure) {
        TextureAtlasSprite feu = Dessin.sprite(FEU);
        // The flame height swings by 0.15 around 1.3 with heure; its base stays at 1.8.
        float h = 1.3f + 0.15f * Mth.m_14031_(heure * 0.9f);
        for (int k = 0; k < 2; k++) {
            // Each pass turns a quarter turn, so the two quads stand at right angles and read as a
            // crossed flame.
            float a = k * ((float) Math.PI / 2);
            float cx = Mth.m_14089_(a) * 0.45f;
            float cz = Mth.m_14031_(a) * 0.45f;
            Dessin.quadDouble(s, repere, feu, new float[][]{
                    {-cx, 1.8f + h, -cz}, {cx, 1.8f + h, cz},
                    {cx, 1.8f, cz}, {-cx, 1.8f, -cz}},
                    new float[][]{{0, 0}, {1, 0}, {1, 1}, {0, 1}},
                    -cz, 0, cx, 0xF000F0, -1);
        }
    }

    private static void feuilles(VertexConsumer s, PoseStack.Pose repere, int lumiere,
                                 TheiereBlockEntity t, float heure, float surface) {
        TextureAtlasSprite image = Dessin.sprite(RenduObjets.ici("feuille_the"));
        float age = heure - t.debutFeuilles();
        int couleur = t.the() == Boisson.THE_VERT
                ? Dessin.melange(0xFF6E7A2E, 0xFF8EA040, t.teinte())
                : Dessin.melange(0xFF4A2A16, 0xFF7A4020, t.teinte());
        float fond = 5.1200004f;

        int nombre = 22;
        for (int k = 0; k < nombre; k++) {
            // The two seeds depend only on k, so each of the 22 leaves keeps the same placement
            // from frame to frame.
            float h = Dessin.hasard(k * 7L + 1);
            float h2 = Dessin.hasard(k * 11L + 3);
            // Les feuilles tombent : elles arrivent au-dessus de la surface puis descendent à leur place
            float chute = Mth.m_14036_((age - k * 0.8f) / 30f, 0f, 1f);
            float a = h * (float) (Math.PI * 2) + heure * 0.01f * (0.5f + h2);
            // Rayon figé par feuille
            float d = 3.0f * Mth.m_14116_(h2);
            // A leaf rests between fond and surface at a fraction 0.15 + 0.6*h. For example, h=0.5
            // on a full pot gives 5.12 + 6.38*0.45 ≈ 8.99, plus a small sway driven by heure and
            // k.
            float yRepos = fond + (surface - fond) * (0.15f + 0.6f * h) + Mth.m_14031_(heure * 0.03f + k) * 0.3f;
            // A leaf moves from 3 above the surface to its rest height, which is capped at surface
            // - 0.3 so it stays under the water.
            float y = Mth.m_14179_(chute, surface + 3f, Math.min(yRepos, surface - 0.3f));
            float x = Mth.m_14089_(a) * d;
            float z = Mth.m_14031_(a) * d;
            // Leaves grow as the tea steeps: half-length l goes from 0.5 to 1.1 and half-width e
            // from 0.18 to 0.5 as teinte goes from 0 to 1.
            float l = 0.5f + 0.6f * t.teinte();
            float e = 0.18f + 0.32f * t.teinte();
            float b = h2 * (float) (Math.PI * 2) + heure * 0.02f;
            float cb = Mth.m_14089_(b);
            float sb = Mth.m_14031_(b);
            // The opposite ±0.2 y offsets on two corners give each leaf a slight twist instead of
            // a flat card.
            Dessin.quadDouble(s, repere, image, new float[][]{
                    {x - cb * l - sb * e, y, z - sb * l + cb * e},
                    {x - cb * l + sb * e, y + 0.2f, z - sb * l - cb * e},
                    {x + cb * l + sb * e, y, z + sb * l - cb * e},
                    {x + cb * l - sb * e, y - 0.2f, z + sb * l + cb * e}},
                    new float[][]{{0, 1}, {1, 1}, {1, 0}, {0, 0}},
                    0, 1, 0, lumiere, Dessin.ombre(couleur, 0.85f + 0.3f * h));
        }
    }

    /** Un filet plat de thé qui tombe de la pointe du bec. */
    private static void versement(VertexConsumer s, PoseStack.Pose repere, int lumiere, int couleur, float age) {
        // Width ramps up from 0 to 1 over the first 5, holds, then fades from age 24 and reaches 0
        // at 30. For example, age 2.5 or 27 gives 0.5.
        float force = age < 5 ? age / 5f : (age > 24 ? (30f - age) / 6f : 1f);
        float e = 0.16f * force;
        TextureAtlasSprite blanc = Dessin.sprite(RenduObjets.BLANC);
        // The start matches the spout tip's x (-6.4), 0.2 below its centre and inside its 0.4
        // radius.
        float x0 = -6.4f;
        float y0 = 10.4f;
        int segments = 6;
        for (int i = 0; i < segments; i++) {
            float u0 = i / (float) segments;
            float u1 = (i + 1) / (float) segments;
            float xa = x0 - 1.4f * u0;
            // The drop grows with u², so the 6 segments bend into a falling arc from y 10.4 down
            // to 2.4 while x moves out by 1.4.
            float ya = y0 - 8.0f * u0 * u0;
            float xb = x0 - 1.4f * u1;
            float yb = y0 - 8.0f * u1 * u1;
            Dessin.quadDouble(s, repere, blanc, new float[][]{
                    {xa, ya, -e}, {xa, ya, e}, {xb, yb, e}, {xb, yb, -e}},
                    new float[][]{{0, 0}, {1, 0}, {1, 1}, {0, 1}},
                    1, 0, 0, lumiere, couleur);
        }
    }

    private static void eau(VertexConsumer v, PoseStack.Pose repere, int lumiere, float surface, int couleur) {
        TextureAtlasSprite blanc = Dessin.sprite(RenduObjets.BLANC);
        // The 0.2 inset keeps the water disc inside the glass, and a disc whose radius would be
        // 0.2 or less is skipped.
        float rs = rayonA(surface) - 0.2f;
        if (rs > 0.2f) {
            Dessin.disque(v, repere, lumiere, blanc, 0f, surface, 0f, rs, couleur, 20, true);
        }
        // The side wall uses radius R - 0.2 and starts at 4.82, above the glass bottom at 4.42, so
        // the water shell stays inside the glass.
        coque(v, repere, lumiere, blanc, R - 0.2f, 4.8200006f, surface, couleur);
    }

    /** Vue d'objet : le bloc de la théière, puis son verre par-dessus. */
    static void objet(PoseStack pose, MultiBufferSource tampons, int lumiere, int recouvrement) {
        // Only the block's default state is drawn here, because no block entity exists, so there
        // is no water, leaves or flame.
        BlockState etat = Cafe.THEIERE.get().m_49966_();
        Minecraft.m_91087_().m_91289_()
                .m_110912_(etat, pose, tampons, lumiere, recouvrement);
        pose.m_85836_();
        pose.m_252880_(0.5f, 0f, 0.5f);
        verre(tampons.m_6299_(RenderType.m_110466_()), pose.m_85850_(), lumiere);
        pose.m_85849_();
    }

    /** Récipient en verre : corps arrondi, couvercle, bec et anse. */
    private static void verre(VertexConsumer v, PoseStack.Pose repere, int lumiere) {
        TextureAtlasSprite blanc = Dessin.sprite(RenduObjets.BLANC);
        // Corps (coque d'ellipsoïde, légèrement plus grand que le contenu)
        coque(v, repere, lumiere, blanc, R, 4.4200006f, 12.780001f, VERRE);
        // Couvercle
        Dessin.cylindre(v, repere, lumiere, blanc, 0f, 0f, 2.0f, 12.18f, 14.9f, VERRE, 16, false);
        // Bec : peau le long de sa courbe
        int n = 6;
        for (int i = 0; i < n; i++) {
            float u0 = i / (float) n;
            float u1 = (i + 1) / (float) n;
            float[] a = bec(u0);
            float[] b = bec(u1);
            // Eight sides per ring; the normal (0, cos, sin) points outward from the spout's axis,
            // which runs along x.
            for (int k = 0; k < 8; k++) {
                float t0 = (float) (Math.PI * 2) * k / 8;
                float t1 = (float) (Math.PI * 2) * (k + 1) / 8;
                float[][] q = {
                        {a[0], a[1] + Mth.m_14089_(t0) * a[2], Mth.m_14031_(t0) * a[2]},
                        {a[0], a[1] + Mth.m_14089_(t1) * a[2], Mth.m_14031_(t1) * a[2]},
                        {b[0], b[1] + Mth.m_14089_(t1) * b[2], Mth.m_14031_(t1) * b[2]},
                        {b[0], b[1] + Mth.m_14089_(t0) * b[2], Mth.m_14031_(t0) * b[2]}};
                Dessin.quadDouble(v, repere, blanc, q, new float[][]{{0, 0}, {1, 0}, {1, 1}, {0, 1}},
                        0, Mth.m_14089_(t0), Mth.m_14031_(t0), lumiere, VERRE);
            }
        }
        // Anse : petites boîtes le long d'un demi-cercle
        for (int i = 0; i < 8; i++) {
            float a0 = -Mth.HALF_PI + Mth.f_13994_ * i / 8;
            float a1 = -Mth.HALF_PI + Mth.f_13994_ * (i + 1) / 8;
            // The handle points circle x=4, y=CY with radius 2.6 on the side opposite the spout.
            float x0 = 4.0f + Mth.m_14089_(a0) * 2.6f;
            float y0 = CY + Mth.m_14031_(a0) * 2.6f;
            float x1 = 4.0f + Mth.m_14089_(a1) * 2.6f;
            float y1 = CY + Mth.m_14031_(a1) * 2.6f;
            // The 0.3 padding around each segment's end points makes neighbouring boxes overlap,
            // so the handle has no gaps. Alpha 0x60 makes it a little more opaque than VERRE.
            Dessin.boite(v, repere, lumiere, blanc,
                    Math.min(x0, x1) - 0.3f, Math.min(y0, y1) - 0.3f, -0.35f,
                    Math.max(x0, x1) + 0.3f, Math.max(y0, y1) + 0.3f, 0.35f, 0x60EEF6FA);
        }
    }

    /** Courbe du bec : u=0 côté corps, u=1 pointe. Retourne {x, y centre, rayon}. */
    private static float[] bec(float u) {
        // The 0.6u(1-u) term is zero at both ends and 0.15 at u=0.5, arching the spout's middle
        // upward. The radius narrows from 0.9 at the body to 0.4 at the tip.
        return new float[]{Mth.m_14179_(u, -3.4f, -6.4f), Mth.m_14179_(u, 6.6f, 10.6f) + 0.6f * u * (1 - u),
                Mth.m_14179_(u, 0.9f, 0.4f)};
    }

    /** Rayon d'une théière aplatie à la hauteur donnée. */
    private static float rayonA(float y) {
        // 19.36 is R squared. Dividing by APLATI stretches the profile vertically. For example,
        // y=5.02 gives dy ≈ -3.77 and 19.36 - dy² ≈ 5.16.
        float dy = (y - CY) / APLATI;
        // The max with 0 keeps the root's argument from going negative for heights outside the
        // body.
        return Mth.m_14116_(Math.max(0f, 19.36f - dy * dy));
    }

    /** Corps arrondi (coque d'ellipsoïde aplati) de y0 à y1. */
    private static void coque(VertexConsumer v, PoseStack.Pose repere, int lumiere, TextureAtlasSprite image,
                              float r, float y0, float y1, int couleur) {
        // 8 rings by 20 sides gives 160 quads; each ring's top and bottom radii come from rayonEn
        // at its edges.
        int anneaux = 8;
        int cotes = 20;
        for (int j = 0; j < anneaux; j++) {
            float ya = Mth.m_14179_(j / (float) anneaux, y0, y1);
            float yb = Mth.m_14179_((j + 1) / (float) anneaux, y0, y1);
            float ra = rayonEn(ya, r);
            float rb = rayonEn(yb, r);
            for (int i = 0; i < cotes; i++) {
                float a0 = (float) (Math.PI * 2) * i / cotes;
                float a1 = (float) (Math.PI * 2) * (i + 1) / cotes;
                float am = (a0 + a1) / 2;
                float[][] q = {
                        {Mth.m_14089_(a0) * rb, yb, Mth.m_14031_(a0) * rb},
                        {Mth.m_14089_(a1) * rb, yb, Mth.m_14031_(a1) * rb},
                        {Mth.m_14089_(a1) * ra, ya, Mth.m_14031_(a1) * ra},
                        {Mth.m_14089_(a0) * ra, ya, Mth.m_14031_(a0) * ra}};
                // The normal uses the facet's middle angle with no y part, so each facet is lit as
                // a flat vertical face.
                Dessin.quad(v, repere, image, q, new float[][]{{0, 0}, {1, 0}, {1, 1}, {0, 1}},
                        Mth.m_14089_(am), 0, Mth.m_14031_(am), lumiere, couleur);
            }
        }
    }

    /**
     * Works like rayonA but with any radius r. The profile ends at |y-CY| = r*APLATI, which is
     * 3.99 for the water's r=4.2.
     */
    private static float rayonEn(float y, float r) {
        float dy = (y - CY) / APLATI;
        return Mth.m_14116_(Math.max(0f, r * r - dy * dy));
    }
}
