package com.zennemex;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

/**
 * Le niveau de torréfaction : un grain et une couleur.
 *
 * <p>{@link #niveau} renvoie {@code null} avant le premier crac et une fois
 * le grain brûlé.
 */
public enum Torrefaction {
    BLOND(0xFF9A6034, Cafe.CAFE_BLOND),
    MEDIUM(0xFF62391F, Cafe.CAFE_MEDIUM),
    CORSE(0xFF3A2214, Cafe.CAFE_CORSE);

    public static final float PREMIER_CRAC = 0.50f; // grain encore vert en dessous

    public static final float MEDIUM_DES = 0.62f;
    public static final float SECOND_CRAC = 0.78f;
    public static final float BRULE = 0.92f; // au-delà, brûlé

    public final int couleur;
    private final Supplier<? extends Item> grains;

    Torrefaction(int couleur, Supplier<? extends Item> grains) {
        this.couleur = couleur;
        this.grains = grains;
    }

    public Item grains() {
        return grains.get();
    }

    /** null avant le premier crac ou une fois brûlé. */
    public static Torrefaction niveau(float avance) {
        // The lower bound is included and the upper bound excluded. For example, 0.50 gives BLOND,
        // 0.62 gives MEDIUM, 0.78 gives CORSE, and 0.92 gives null.
        if (avance < PREMIER_CRAC || avance >= BRULE) {
            return null;
        }
        return avance < MEDIUM_DES ? BLOND : avance < SECOND_CRAC ? MEDIUM : CORSE;
    }

    /**
     * This returns null for any item that is not one of the three roast grains. The comparison is
     * by identity, through the suppliers.
     */
    public static Torrefaction de(Item grains) {
        for (Torrefaction t : values()) {
            if (t.grains() == grains) {
                return t;
            }
        }
        return null;
    }

    /**
     * Teinte du grain selon l'avancée, interpolée entre des points fixes, du
     * grain cru au brûlé : une dégradation, pas des bandes.
     */
    public static int couleur(float a) {
        // The p and c arrays must have the same length, with p increasing. The stops at 0.50, 0.66
        // and 0.84 use the colours of the three levels. For example, a = 0.58 sits halfway between
        // 0.50 and 0.66, so it gives a half blond, half medium mix. Negative values clamp to green
        // through melange, and values above 1 give the last colour.
        float[] p = {0.00f, 0.22f, 0.42f, 0.50f, 0.66f, 0.84f, 0.92f, 1.00f};
        int[] c = {
                0xFF92A866, // vert, grain cru
                0xFFCDB676, // jaune paille
                0xFFAE7A46, // brun clair
                0xFF9A6034, // blond : niveau
                0xFF62391F, // moyen
                0xFF3A2214, // corsé
                0xFF1E1410, // très foncé
                0xFF141010  // brûlé
        };
        for (int i = 1; i < p.length; i++) {
            if (a <= p[i]) {
                return melange(c[i - 1], c[i], (a - p[i - 1]) / (p[i] - p[i - 1]));
            }
        }
        return c[c.length - 1];
    }

    private static int melange(int a, int b, float t) {
        t = Mth.m_14036_(t, 0f, 1f);
        int r = 0;
        // This loop mixes all four bytes, alpha included. The mask keeps each rounded channel
        // inside its own byte.
        for (int d = 0; d <= 24; d += 8) {
            int ca = (a >> d) & 0xFF;
            int cb = (b >> d) & 0xFF;
            r |= (Math.round(ca + (cb - ca) * t) & 0xFF) << d;
        }
        return r;
    }

    /** pour les données et les clés de langue : "blond", "medium", "corse". */
    public String cle() {
        return name().toLowerCase(Locale.ROOT);
    }
}
