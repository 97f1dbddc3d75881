/*
 * Registers one painting variant, "menu_cafe", 32 by 48, under the morefood_coffee namespace;
 * inscrire should be called once with the mod event bus.
 */
package com.zennemex.port;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

/**
 * Inscription des peintures : une seule, le "Menu de café" (32 × 48).
 */
public final class Tableaux {

    private static final DeferredRegister<PaintingVariant> TABLEAUX =
        DeferredRegister.create(Registries.f_256836_, "morefood_coffee");

    private Tableaux() {
    }

    public static void inscrire(IEventBus bus) {
        TABLEAUX.register("menu_cafe", () -> new PaintingVariant(32, 48));
        // The entry is added before the register is attached to the bus, so it is present when
        // registration runs.
        TABLEAUX.register(bus);
    }
}
