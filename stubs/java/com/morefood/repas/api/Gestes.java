// Stand-in (stubs/) of the Repas mod's gesture API: a gesture takes the player's hands a short while, then its effect runs on the server.
package com.morefood.repas.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class Gestes {
    /** How long a gesture lasts, in server ticks. */
    public static final int DUREE = 10;

    /** A gesture being played: what, with what in hand, towards where, until which server tick. */
    public record Geste(ResourceLocation id, ItemStack tenu, Vec3 cible, int fin) {
    }

    private static final Map<ServerPlayer, Geste> EN_COURS = Collections.synchronizedMap(new WeakHashMap<>());

    private Gestes() {
    }

    /** Plays the gesture towards the target; the effect runs on the server when it ends. False if it cannot play. */
    public static boolean jouer(ServerPlayer joueur, ResourceLocation id, ItemStack tenu, Vec3 cible, Runnable effet) {
        MinecraftServer serveur = joueur.m_20194_();
        if (serveur == null || mainsPrises(joueur)) {
            return false;
        }
        int fin = serveur.getTickCount() + DUREE;
        Geste geste = new Geste(id, tenu.m_41777_(), cible, fin);
        EN_COURS.put(joueur, geste);
        serveur.tell(new TickTask(fin, () -> {
            EN_COURS.remove(joueur, geste);
            effet.run();
        }));
        return true;
    }

    /** Plays the gesture with no target. */
    public static boolean jouer(ServerPlayer joueur, ResourceLocation id, ItemStack tenu, Runnable effet) {
        return jouer(joueur, id, tenu, null, effet);
    }

    /** True while a gesture of the player plays. */
    public static boolean mainsPrises(ServerPlayer joueur) {
        return EN_COURS.containsKey(joueur);
    }

    /** The gesture the player is playing, or null. */
    public static Geste courant(ServerPlayer joueur) {
        return EN_COURS.get(joueur);
    }
}
