// Stand-in (stubs/) of Minecraft 1.20.1's ParticleOptions: what a particle is to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
