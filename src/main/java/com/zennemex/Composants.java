/*
 * Registers the mod's single data component type, a grain's roast, on a register keyed by
 * Cafe.MODID. It is saved and sent over the network as the enum constant's name, so a name
 * matching no Torrefaction constant makes valueOf throw.
 */
package com.zennemex;

import com.mojang.serialization.Codec;
import com.morecubic.port1201.ByteBufCodecs;
import com.morecubic.port1201.DataComponentType;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredRegister;

import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Composants de données du module.
 */
public final class Composants {

    private Composants() {
    }

    private static final DeferredRegister.DataComponents COMPOSANTS =
            DeferredRegister.createDataComponents(DeferredRegister.DATA_COMPONENT_TYPE, Cafe.MODID);

    /**
     * Torréfaction du grain, enregistrée et synchronisée par son nom.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Torrefaction>> TORREFACTION =
            COMPOSANTS.registerComponentType("torrefaction",
                    constructeur -> constructeur
                            .persistent(Codec.STRING.xmap(Torrefaction::valueOf, Enum::name))
                            .networkSynchronized(ByteBufCodecs.STRING_UTF8
                                    .map(Torrefaction::valueOf, Enum::name)));

    /**
     * @param bus bus du mod dans l'initiateur.
     */
    static void enregistrer(IEventBus bus) {
        // Called from the Cafe constructor after the other registers are attached.
        COMPOSANTS.register(bus);
    }
}
