// Stand-in (stubs/) of Minecraft 1.20.1's Bootstrap: loads the vanilla blocks, items, block entity types and the other registries once.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Bootstrap {
    private static boolean isBootstrapped;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        isBootstrapped = true;
        load("net.minecraft.world.level.block.Blocks");
        load("net.minecraft.world.item.Items");
        load("net.minecraft.world.level.block.entity.BlockEntityType");
        load("net.minecraft.world.effect.MobEffects");
        load("net.minecraft.sounds.SoundEvents");
        load("net.minecraft.core.particles.ParticleTypes");
        load("net.minecraft.world.item.CreativeModeTabs");
        if (BuiltInRegistries.f_257033_.keySet().isEmpty() || BuiltInRegistries.PAINTING_VARIANT == null) {
            throw new IllegalStateException("Registries not loaded");
        }
    }

    /** Runs the class's static initialiser (its entries register themselves). */
    private static void load(String className) {
        try {
            Class.forName(className, true, Bootstrap.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing " + className, e);
        }
    }
}
