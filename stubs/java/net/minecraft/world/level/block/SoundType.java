// Stand-in (stubs/) of Minecraft 1.20.1's SoundType: which set of sounds a block makes, by name (no audio here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");       // METAL
    public static final SoundType f_56744_ = new SoundType("glass");       // GLASS
    public static final SoundType f_243772_ = new SoundType("bamboo_wood"); // BAMBOO_WOOD

    public final String name;

    public SoundType(String name) {
        this.name = name;
    }
}
