package com.zennemex;

import java.util.function.LongSupplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Couche au-dessus d'{@link com.morefood.repas.api.Gestes} : si l'API ne joue
 * pas le geste, l'effet est appliqué aussitôt.
 */
public final class Gestes {
    private Gestes() {}

    /** identifiant d'un geste de ce mod. */
    public static ResourceLocation geste(String nom) {
        return new ResourceLocation("morefood_coffee", "gestes/" + nom);
    }

    /**
     * Geste sur une machine : l'effet n'a lieu que si {@code bloc} est toujours
     * en place et que {@code changement} n'a pas bougé depuis le début du geste.
     */
    public static void jouer(Level monde, BlockEntity bloc, LongSupplier changement, ServerPlayer joueur, String geste,
            ItemStack tenu, Vec3 cible, Runnable effet) {
        if (com.morefood.repas.api.Gestes.mainsPrises(joueur)) {
            return; // mains déjà prises : on ne fait rien
        }
        // The counter value is taken before the gesture starts, so a change made while it plays
        // cancels the effect.
        long avant = changement.getAsLong();
        Runnable action = () -> {
            // The identity check drops the effect if the block entity was removed or replaced at
            // that position in the meantime.
            if (monde.m_7702_(bloc.m_58899_()) == bloc && changement.getAsLong() == avant) {
                effet.run();
            }
        };
        // If the API does not play the gesture, the same guarded action runs at once. The checks
        // then pass trivially.
        if (!com.morefood.repas.api.Gestes.jouer(joueur, geste(geste), tenu, cible, action)) {
            action.run();
        }
    }

    /** même chose sans bloc à surveiller ni cible. */
    public static void jouer(ServerPlayer joueur, String geste, ItemStack tenu, Runnable effet) {
        // Busy hands mean neither the gesture nor the effect happens.
        if (com.morefood.repas.api.Gestes.mainsPrises(joueur)) {
            return;
        }
        if (!com.morefood.repas.api.Gestes.jouer(joueur, geste(geste), tenu, effet)) {
            effet.run();
        }
    }
}
