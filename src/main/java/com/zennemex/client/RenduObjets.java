/*
 * Draws three service items (a cup, a portafilter and a pitcher) as coloured quads into a
 * caller-supplied vertex consumer and pose, in coordinates local to the item. Each public entry
 * point first builds the container from the shared tronc (sloped 16-facet wall), anneau (flat rim)
 * and Dessin primitives. It returns early when the container is empty; otherwise it draws the
 * contents as a disc placed on the inner wall. The cup hands its top surface to surface, which
 * picks a texture and colour per drink. The BLANC sprite is fetched from the Dessin atlas on each
 * call rather than cached.
 */
package com.zennemex.client;

import com.zennemex.Boisson;
import com.zennemex.Torrefaction;
import com.zennemex.espresso.PorteFiltreItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Routines de dessin communes aux trois objets : tasse, porte-filtre,
 * pichet. Les coordonnees sont locales au cadre de l'objet.
 */
public final class RenduObjets {

    private RenduObjets() {
    }

    /**
     * Every texture here lives in the same namespace under the block/ folder, so callers pass only
     * the final name.
     */
    static ResourceLocation ici(String nom) {
        return new ResourceLocation("morefood_coffee", "block/" + nom);
    }

    /**
     * BLANC points at the cherry texture but serves as the neutral surface for all plain porcelain
     * and steel faces; only a 0.1 to 0.6 UV window of it is sampled by tronc and anneau.
     */
    static final ResourceLocation BLANC = ici("cerise");
    static final ResourceLocation MOUTURE = ici("mouture");
    static final ResourceLocation CREMA = ici("crema");
    static final ResourceLocation MOUSSE = ici("mousse");
    static final ResourceLocation COEUR = ici("latte_coeur");

    static final int PORCELAINE = 0xFFF6F4EE;
    static final int INOX = 0xFFC4C8CC;
    static final int MANCHE = 0xFF2A2420;
    static final int CREME = 0xFFC08A52;

    /** Profil exterieur du corps de la tasse : hauteurs et rayons bas/haut. */
    public static final float TASSE_Y0 = 0.35F;
    public static final float TASSE_Y1 = 2.70F;
    public static final float TASSE_R0 = 1.25F;
    public static final float TASSE_R1 = 1.80F;

    // ------------------------------------------------------------------
    // Tasse
    // ------------------------------------------------------------------

    public static void tasse(VertexConsumer s, PoseStack.Pose p, int lumiere,
                             Boisson boisson, Torrefaction grain,
                             float remplissage, float dessin) {
        // Draw order is base, outer wall, inner wall, inner floor and rim, then three boxes for
        // the handle, and finally the liquid when there is any.
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);

        // socle
        Dessin.cylindre(s, p, lumiere, blanc, 0, 0, 2.90F, 0.0F, 0.30F, PORCELAINE, 16, true);
        // corps conique, dehors puis dedans, et fond interieur
        tronc(s, p, lumiere, blanc, TASSE_R0, TASSE_R1, TASSE_Y0, TASSE_Y1, PORCELAINE, false);
        // The inner wall is inset by 0.20 in both radii and starts 0.20 higher, leaving a solid
        // bottom; dedans = true reverses its facets so they are seen from inside the cup.
        tronc(s, p, lumiere,
                blanc, TASSE_R0 - 0.20F, TASSE_R1 - 0.20F, TASSE_Y0 + 0.20F, TASSE_Y1,
                Dessin.ombre(PORCELAINE, 0.88F), true);
        // The inner floor sits at the same height and radius as the bottom of the inner wall,
        // closing it off at 0.55, which is also the base height of the liquid level below.
        Dessin.disque(s, p, lumiere, blanc, 0, TASSE_Y0 + 0.20F, 0, TASSE_R0 - 0.20F,
                Dessin.ombre(PORCELAINE, 0.80F), 16, true);
        // lèvre
        anneau(s, p, lumiere, blanc, TASSE_R1 - 0.20F, TASSE_R1, TASSE_Y1, PORCELAINE);

        // anse : barre haute, barre basse, montant exterieur
        Dessin.boite(s, p, lumiere, blanc, 1.5999999F, 2.05F, -0.22F, 2.60F, 2.40F, 0.22F, PORCELAINE);
        // The lower handle bar starts at x 1.45, nearer the axis than the upper bar at 1.60,
        // because the conical body is narrower at the bottom (radius 1.25 versus 1.80 at the top).
        Dessin.boite(s, p, lumiere, blanc, 1.4499999F, 0.95F, -0.22F, 2.60F, 1.30F, 0.22F, PORCELAINE);
        Dessin.boite(s, p, lumiere, blanc, 2.30F, 0.95F, -0.22F, 2.65F, 2.40F, 0.22F, PORCELAINE);

        // remplissage
        if (boisson == null || boisson == Boisson.VIDE || remplissage <= 0.01F) {
            // A null drink, the VIDE drink, or a fill of 0.01 or less draws an empty cup; the fill
            // values sent by RenduObjetsItem are 0.12 or more, so their only effect is on the
            // height.
            return;
        }
        // The level rises from 0.55 by 2.05 times the drink's own level times the fill. Example:
        // drink level 1 and full fill give 2.60, just under the rim at 2.70.
        float niveau = 0.55F + 2.0500002F * boisson.niveau * Mth.m_14036_(remplissage, 0, 1);
        // The radius is the outer profile at that height, interpolated between TASSE_R0 and
        // TASSE_R1, less the 0.20 wall. Example: at 2.60 the fraction is 2.25 / 2.35 ≈ 0.957,
        // giving 1.25 + 0.55 × 0.957 ≈ 1.777 and then ≈ 1.577, so the disc meets the inner wall.
        float rayon = Mth.m_14179_((niveau - TASSE_Y0) / (TASSE_Y1 - TASSE_Y0),
                TASSE_R0, TASSE_R1) - 0.2F;
        surface(s, p, lumiere, boisson, grain, niveau, rayon, dessin);
    }

    /**
     * Draws only the top disc of the liquid at height h and radius r. dessin scales the latte-art
     * heart and is used only for CAPPUCCINO.
     */
    static void surface(VertexConsumer s, PoseStack.Pose p, int lumiere, Boisson boisson,
                        Torrefaction grain, float h, float r, float dessin) {
        switch (boisson) {
            case ESPRESSO, ALLONGE -> {
                // The crema colour depends on the roast: CORSE and BLOND each have their own
                // constant, and any other roast, including null, uses CREME.
                int crema = grain == Torrefaction.CORSE ? 0xFFA06A3A
                        : grain == Torrefaction.BLOND ? 0xFFD6A066 : CREME;
                if (boisson == Boisson.ALLONGE) {
                    // An allongé mixes the crema colour with the drink's colour at weight 0.55,
                    // tinting the crema towards the drink.
                    crema = Dessin.melange(crema, boisson.couleur, 0.55F);
                }
                Dessin.disque(s, p, lumiere, Dessin.sprite(CREMA), 0, h, 0, r, crema, 16, true);
            }
            case CAPPUCCINO -> {
                Dessin.disque(s, p, lumiere, Dessin.sprite(CREMA), 0, h, 0, r, 0xFFB07C4C, 16, true);
                // When e is zero no heart is drawn, so passing dessin = 0 shows a plain
                // cappuccino.
                float e = Mth.m_14036_(dessin, 0, 1);
                if (e > 0.0F) {
                    TextureAtlasSprite coeur = Dessin.sprite(COEUR);
                    // The heart's half-width grows from 35 % to 100 % of 0.95 r as e goes from 0
                    // to 1. Example: r ≈ 1.577 and e = 1 give c ≈ 1.50, a square 3.0 wide.
                    float c = r * 0.95F * (0.35F + 0.65F * e);
                    // The heart quad is raised 0.02 above the surface so it does not share a plane
                    // with the crema disc; its UVs cover the whole heart sprite, not the 0.1 to
                    // 0.6 window.
                    Dessin.quad(s, p, coeur,
                            new float[][]{{-c, h + 0.02F, -c}, {-c, h + 0.02F, c},
                                          {c, h + 0.02F, c}, {c, h + 0.02F, -c}},
                            new float[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}},
                            0, 1, 0, lumiere, 0xFFFFFFFF);
                }
            }
            case CHOCOLAT -> Dessin.disque(s, p, lumiere, Dessin.sprite(MOUSSE),
                    0, h, 0, r, 0xFF7A4A30, 16, true);
            // Drinks without their own case get a plain disc in the drink's own colour.
            default -> Dessin.disque(s, p, lumiere, Dessin.sprite(BLANC),
                    0, h, 0, r, boisson.couleur, 16, true);
        }
    }

    /** Cone tronque en 16 facettes, tourne vers l'exterieur ou vers l'interieur. */
    static void tronc(VertexConsumer s, PoseStack.Pose p, int lumiere, TextureAtlasSprite image,
                      float r0, float r1, float y0, float y1, int couleur, boolean dedans) {
        // Facet k spans the angles 2π·k/16 to 2π·(k+1)/16. Its four corners run top-a0, top-a1,
        // bottom-a1, bottom-a0, using r1 at y1 and r0 at y0, so r0 > r1 gives a wall that narrows
        // upward.
        int n = 16;
        for (int i = 0; i < n; i++) {
            float a0 = 6.2831855F * i / n;
            float a1 = 6.2831855F * (i + 1) / n;
            float am = (a0 + a1) / 2;
            float[][] q = {
                    {Mth.m_14089_(a0) * r1, y1, Mth.m_14031_(a0) * r1},
                    {Mth.m_14089_(a1) * r1, y1, Mth.m_14031_(a1) * r1},
                    {Mth.m_14089_(a1) * r0, y0, Mth.m_14031_(a1) * r0},
                    {Mth.m_14089_(a0) * r0, y0, Mth.m_14031_(a0) * r0}
            };
            float[][] uv = {{0.1F, 0.1F}, {0.6F, 0.1F}, {0.6F, 0.6F}, {0.1F, 0.6F}};
            // The facet's shade factor runs from 0.82 to 1.0, using the mid-angle x term already
            // used for vertex x. Facets facing ±x come out at full value and those facing ±z at
            // 0.82, giving a cheap fixed lighting.
            int c = Dessin.ombre(couleur, 0.82F + 0.18F * Math.abs(Mth.m_14089_(am)));
            // For an inward wall the corner order is reversed and the normal negated, so the facet
            // faces the axis; dropping either makes the inside wall face the wrong way.
            if (dedans) {
                Dessin.quad(s, p, image, new float[][]{q[3], q[2], q[1], q[0]},
                        uv, -Mth.m_14089_(am), 0, -Mth.m_14031_(am), lumiere, c);
            } else {
                Dessin.quad(s, p, image, q, uv, Mth.m_14089_(am), 0, Mth.m_14031_(am), lumiere, c);
            }
        }
    }

    /**
     * A flat 16-segment ring at height y between radii ri and re with an upward normal, used for
     * the rims that join the outer and inner walls.
     */
    static void anneau(VertexConsumer s, PoseStack.Pose p, int lumiere, TextureAtlasSprite image,
                       float ri, float re, float y, int couleur) {
        int n = 16;
        for (int i = 0; i < n; i++) {
            float a0 = 6.2831855F * i / n;
            float a1 = 6.2831855F * (i + 1) / n;
            Dessin.quad(s, p, image, new float[][]{
                            {Mth.m_14089_(a0) * ri, y, Mth.m_14031_(a0) * ri},
                            {Mth.m_14089_(a1) * ri, y, Mth.m_14031_(a1) * ri},
                            {Mth.m_14089_(a1) * re, y, Mth.m_14031_(a1) * re},
                            {Mth.m_14089_(a0) * re, y, Mth.m_14031_(a0) * re}},
                    new float[][]{{0.1F, 0.1F}, {0.6F, 0.1F}, {0.6F, 0.6F}, {0.1F, 0.6F}},
                    0, 1, 0, lumiere, couleur);
        }
    }

    // ------------------------------------------------------------------
    // Porte-filtre
    // ------------------------------------------------------------------

    public static void porteFiltre(VertexConsumer s, PoseStack.Pose p, int lumiere,
                                   PorteFiltreItem.Etat etat, Torrefaction grain) {
        // The basket wall and floor are always drawn; the state only decides what is drawn on top
        // of them.
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);

        // panier
        tronc(s, p, lumiere, blanc, 1.45F, 1.70F, 0.0F, 1.20F, INOX, false);
        // The inner basket wall is thinner than the outer one and starts at 0.15, so the rim ring
        // from 1.50 to 1.70 caps the gap between them at 1.20.
        tronc(s, p, lumiere, blanc, 1.30F, 1.50F, 0.15F, 1.20F, Dessin.ombre(INOX, 0.70F), true);
        // The basket bottom at y 0 uses false as the last flag, unlike the inner floors and liquid
        // surfaces, which use true.
        Dessin.disque(s, p, lumiere, blanc, 0, 0, 0, 1.45F, Dessin.ombre(INOX, 0.60F), 16, false);
        anneau(s, p, lumiere, blanc, 1.50F, 1.70F, 1.20F, INOX);

        // oreilles et becs verseurs
        Dessin.boite(s, p, lumiere, blanc, -2.10F, 0.85F, -0.30F, -1.60F, 1.20F, 0.30F, INOX);
        Dessin.boite(s, p, lumiere, blanc, 1.60F, 0.85F, -0.30F, 2.10F, 1.20F, 0.30F, INOX);
        Dessin.boite(s, p, lumiere, blanc, -0.70F, -0.50F, -0.20F, -0.30F, 0.00F, 0.20F, INOX);
        Dessin.boite(s, p, lumiere, blanc, 0.30F, -0.50F, -0.20F, 0.70F, 0.00F, 0.20F, INOX);

        // col et manche
        Dessin.boite(s, p, lumiere, blanc, -0.30F, 0.35F, -2.40F, 0.30F, 0.85F, -1.50F, INOX);
        Dessin.boite(s, p, lumiere, blanc, -0.42F, 0.30F, -5.60F, 0.42F, 0.95F, -2.40F, MANCHE);

        if (etat == PorteFiltreItem.Etat.VIDE) {
            return;
        }

        TextureAtlasSprite poudre = Dessin.sprite(MOUTURE);
        // Without a roast the grounds use a fixed fallback colour; the spent-puck branch ignores
        // the roast altogether.
        int couleur = grain == null ? 0xFF4A2E1C : grain.couleur;

        switch (etat) {
            case DOSE -> {
                // mouture dosee : galette surmontee d'un petit dome
                int moulu = Dessin.ombre(couleur, 1.25F);
                // The dose is a disc at the rim height 1.20 with radius 1.50. Judging by the
                // argument pattern, two narrower stacked cylinders (about 1.10 wide from 1.20 to
                // 1.50 and 0.60 wide from 1.50 to 1.70) build the mound.
                Dessin.disque(s, p, lumiere, poudre, 0, 1.20F, 0, 1.50F, moulu, 16, true);
                Dessin.cylindre(s, p, lumiere, poudre, 0, 0.0F, 1.10F, 1.20F, 1.50F, moulu, 12, false);
                Dessin.cylindre(s, p, lumiere, poudre, 0, 0.0F, 0.60F, 1.50F, 1.70F, moulu, 10, false);
            }
            // Tamped grounds sit lower at 1.00 with radius 1.38, inside the inner wall.
            case TASSE -> Dessin.disque(s, p, lumiere, poudre, 0, 1.00F, 0, 1.38F,
                    Dessin.ombre(couleur, 1.05F), 16, true);
            // Any state other than VIDE, DOSE and TASSE draws the used puck with a thin crack box
            // placed 0.01 to 0.03 above the puck disc at 0.95.
            default -> {
                // marc use, fendu
                Dessin.disque(s, p, lumiere, poudre, 0, 0.95F, 0, 1.38F, 0xFF2A1A12, 16, true);
                Dessin.boite(s, p, lumiere, Dessin.sprite(BLANC), -0.90F, 0.96F, -0.06F, 0.80F, 0.98F, 0.06F,
                        0xFF140C08);
            }
        }
    }

    // ------------------------------------------------------------------
    // Pichet
    // ------------------------------------------------------------------

    public enum Pichet {
        /**
         * Each content has a fill fraction and an ARGB colour. VIDE's values are never read,
         * because pichet returns before using them.
         */
        VIDE(0.0F, 0),
        LAIT(0.70F, 0xFFF4F2EA),
        MOUSSE(0.92F, 0xFFFBF8F0),
        CHOCOLAT(0.70F, 0xFF6A4028),
        CHOCOLAT_CHAUD(0.85F, 0xFF5A3020);

        final float niveau;
        final int couleur;

        Pichet(float niveau, int couleur) {
            this.niveau = niveau;
            this.couleur = couleur;
        }
    }

    /**
     * Inner profile of the pitcher: it narrows from radius 1.50 at y 0.20 to 1.15 at the rim,
     * while the outer wall goes from 1.70 to 1.35.
     */
    static final float PICHET_Y0 = 0.20F;
    static final float PICHET_Y1 = 3.60F;
    static final float PICHET_R0 = 1.50F;
    static final float PICHET_R1 = 1.15F;

    public static void pichet(VertexConsumer s, PoseStack.Pose p, int lumiere, Pichet contenu) {
        TextureAtlasSprite blanc = Dessin.sprite(BLANC);

        // corps conique large
        tronc(s, p, lumiere, blanc, 1.70F, 1.35F, 0.0F, PICHET_Y1, INOX, false);
        tronc(s, p, lumiere, blanc, PICHET_R0, PICHET_R1, PICHET_Y0, PICHET_Y1,
                Dessin.ombre(INOX, 0.70F), true);
        Dessin.disque(s, p, lumiere, blanc, 0, 0, 0, 1.70F, Dessin.ombre(INOX, 0.60F), 16, false);
        // The inner floor at PICHET_Y0 closes the bottom of the inner wall, and the ring from 1.15
        // to 1.35 at the rim joins the two walls.
        Dessin.disque(s, p, lumiere, blanc, 0, PICHET_Y0, 0, PICHET_R0,
                Dessin.ombre(INOX, 0.60F), 16, true);
        anneau(s, p, lumiere, blanc, PICHET_R1, 1.35F, PICHET_Y1, INOX);

        // bec verseur
        Dessin.quadDouble(s, p, blanc, new float[][]{
                        {-0.60F, PICHET_Y1, -1.25F}, {0.60F, PICHET_Y1, -1.25F},
                        {0.0F, PICHET_Y1 + 0.30F, -2.0F}, {0.0F, PICHET_Y1 + 0.30F, -2.0F}},
                new float[][]{{0.1F, 0.1F}, {0.6F, 0.1F}, {0.6F, 0.6F}, {0.1F, 0.6F}},
                0, 1, 0, lumiere, INOX);

        // poignée
        Dessin.boite(s, p, lumiere, blanc, 1.40F, 2.90F, -0.25F, 2.60F, 3.30F, 0.25F, INOX);
        Dessin.boite(s, p, lumiere, blanc, 1.60F, 0.80F, -0.25F, 2.60F, 1.20F, 0.25F, INOX);
        Dessin.boite(s, p, lumiere, blanc, 2.30F, 0.80F, -0.25F, 2.70F, 3.30F, 0.25F, INOX);

        if (contenu == Pichet.VIDE) {
            return;
        }
        // The level is PICHET_Y0 plus 3.3 times the fill fraction, and the radius is the inner
        // profile interpolated at that height. Example for MOUSSE (0.92): h ≈ 3.236, t ≈ 3.036 /
        // 3.40 ≈ 0.893, r ≈ 1.50 − 0.35 × 0.893 ≈ 1.19.
        float h = PICHET_Y0 + 3.3F * contenu.niveau;
        float t = (h - PICHET_Y0) / (PICHET_Y1 - PICHET_Y0);
        float r = Mth.m_14179_(t, PICHET_R0, PICHET_R1);
        // Only the two frothy contents get the MOUSSE sprite; plain milk and cold chocolate use
        // the neutral surface.
        TextureAtlasSprite image = contenu == Pichet.MOUSSE || contenu == Pichet.CHOCOLAT_CHAUD
                ? Dessin.sprite(MOUSSE) : blanc;
        Dessin.disque(s, p, lumiere, image, 0, h, 0, r, contenu.couleur, 16, true);
        // dome de mousse au-dessus du lait
        if (contenu == Pichet.MOUSSE) {
            // For foamed milk, a cylinder of radius 0.7 r from h to h + 0.35 is added. With the
            // values above it tops out near 3.59, just below the rim at 3.60.
            Dessin.cylindre(s, p, lumiere, image, 0, 0.0F, r * 0.7F, h,
                    h + 0.35F, contenu.couleur, 12, false);
        }
    }
}
