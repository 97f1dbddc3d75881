// Stand-in (stubs/) of Minecraft 1.20.1's Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static final float f_13994_ = (float) Math.PI;
    /** Pi / 2 (its SRG name is not known; this one name is used throughout). */
    public static final float HALF_PI = (float) (Math.PI / 2);

    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
