// Stand-in (stubs/) of the Repas mod's held-drink state: how far the client player is in drinking what they hold.
package com.morefood.repas.api;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class EtatTenu {
    private EtatTenu() {
    }

    /** "g1", "g2", "g3" after a quarter, half and three quarters of the use time while drinking, else "". */
    public static String courant() {
        Minecraft jeu = Minecraft.m_91087_();
        LocalPlayer joueur = jeu == null ? null : jeu.f_91074_;
        if (joueur == null || !joueur.isUsingItem()) {
            return "";
        }
        ItemStack boisson = joueur.getUseItem();
        int duree = boisson.getUseDuration();
        if (duree <= 0) {
            return "";
        }
        float fait = (duree - joueur.getUseItemRemainingTicks()) / (float) duree;
        if (fait >= 0.75F) {
            return "g3";
        }
        if (fait >= 0.5F) {
            return "g2";
        }
        if (fait >= 0.25F) {
            return "g1";
        }
        return "";
    }
}
