// Stand-in (stubs/) of Minecraft 1.20.1's ParticleTypes: the vanilla particles the mod shows.
package net.minecraft.core.particles;

/**
 * Holds only five particle kinds, made with new and put in no registry, unlike Minecraft, which
 * registers each one.
 */
public final class ParticleTypes {
    private ParticleTypes() {
    }

    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("minecraft:item");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("minecraft:campfire_cosy_smoke");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("minecraft:cloud");
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("minecraft:small_flame");
}
