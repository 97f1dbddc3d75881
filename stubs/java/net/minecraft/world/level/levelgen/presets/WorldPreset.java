// Stand-in (stubs/) of Minecraft 1.20.1's WorldPreset: a kind of world (the host makes only flat ones).
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    private final boolean flat;

    public WorldPreset(boolean flat) {
        this.flat = flat;
    }

    public WorldDimensions m_247748_() {
        return new WorldDimensions(flat);
    }
}
