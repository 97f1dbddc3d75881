// Stand-in (stubs/) of Minecraft 1.20.1's Difficulty.
package net.minecraft.world;

import java.util.Locale;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    public int getId() {
        return ordinal();
    }

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static Difficulty byId(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
