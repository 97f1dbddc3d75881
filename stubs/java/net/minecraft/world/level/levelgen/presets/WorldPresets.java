// Stand-in (stubs/) of Minecraft 1.20.1's WorldPresets: the keys of the world presets (flat only).
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WorldPresets {
    private WorldPresets() {
    }

    public static final ResourceKey<WorldPreset> f_226438_ = ResourceKey.create(Registries.f_256729_, new ResourceLocation("flat"));

    /** Fills the preset registry. */
    public static void bootstrap(Registry<WorldPreset> registry) {
        registry.register(f_226438_.location(), new WorldPreset(true));
    }
}
