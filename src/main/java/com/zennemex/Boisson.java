/*
 * Ties each cup drink to a numeric code, a fill level, an ARGB liquid colour and a registered item
 * fetched lazily through a supplier. The type also builds the drink's food and its filled stacks.
 * Lookups run both ways: de(int) falls back to VIDE, while de(Item) falls back to null. tasse()
 * makes a stack of the drink's item, marks the roast only on the three coffees and attaches the
 * food from nourriture(), whose coffee effects grow with the grain's enum position.
 */
package com.zennemex;

import com.morecubic.port1201.DataComponents;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Types de boissons servies dans une Tasse, liés à leur objet et à leur
 * nourriture.
 */
public enum Boisson {

    /**
     * Each supplier runs only when objet() is called, so creating these constants does not itself
     * read the Cafe holders.
     */
    VIDE(0, 0.0F, 0xFFFFFFFF, () -> Cafe.TASSE.get()),
    ESPRESSO(1, 0.45F, 0xFF3A1E10, () -> Cafe.ESPRESSO.get()),
    ALLONGE(2, 0.85F, 0xFF4A2814, () -> Cafe.ALLONGE.get()),
    CAPPUCCINO(3, 0.92F, 0xFFC8A47E, () -> Cafe.CAPPUCCINO.get()),
    CHOCOLAT(4, 0.88F, 0xFF5A3020, () -> Cafe.CHOCOLAT_CHAUD.get()),
    THE_VERT(5, 0.85F, 0xFFB8A848, () -> Cafe.TASSE_THE_VERT.get()),
    THE_NOIR(6, 0.85F, 0xFF8A3A16, () -> Cafe.TASSE_THE_NOIR.get());

    /**
     * Code numérique de la boisson, relu par {@link #de(int)}.
     */
    public final int code;
    /**
     * Niveau de remplissage de la tasse.
     */
    public final float niveau;
    /**
     * Couleur du liquide (ARGB).
     */
    public final int couleur;

    /**
     * Kept private so callers go through objet(), which calls get() on the supplier each time.
     */
    private final Supplier<? extends Item> objet;

    Boisson(int code, float niveau, int couleur, Supplier<? extends Item> objet) {
        this.code = code;
        this.niveau = niveau;
        this.couleur = couleur;
        this.objet = objet;
    }

    public Item objet() {
        return objet.get();
    }

    /**
     * Linear scan over values(); a code with no match, such as 9 or -1, yields VIDE rather than
     * null.
     */
    public static Boisson de(int code) {
        for (Boisson b : values()) {
            if (b.code == code) {
                return b;
            }
        }
        return VIDE;
    }

    /**
     * Compares by reference against each resolved item, so only the exact registered item matches;
     * any other item, such as a pitcher, gives null.
     */
    public static Boisson de(Item objet) {
        for (Boisson b : values()) {
            if (b.objet() == objet) {
                return b;
            }
        }
        return null;
    }

    /**
     * CHOCOLAT and both teas return false, so tasse() never marks a roast on them.
     */
    public boolean cafe() {
        return this == ESPRESSO || this == ALLONGE || this == CAPPUCCINO;
    }

    /**
     * Pile de tasse remplie pour un grain donné. La torréfaction n'est marquée
     * que sur les cafés ; toute tasse non vide reçoit sa nourriture.
     */
    public ItemStack tasse(Torrefaction grain) {
        var pile = new ItemStack(objet());
        // A null grain or a non-coffee drink leaves the stack without a roast component.
        if (cafe() && grain != null) {
            com.morecubic.port1201.Composants.set(pile, Composants.TORREFACTION.get(), grain);
        }
        // An empty cup gets no FOOD component from here.
        if (this != VIDE) {
            com.morecubic.port1201.Composants.set(pile, DataComponents.FOOD, nourriture(grain));
        }
        return pile;
    }

    /**
     * Nourriture d'une boisson ; la force des effets des cafés suit le rang de
     * torréfaction du grain (1 sans grain).
     */
    public FoodProperties nourriture(Torrefaction grain) {
        // Force is the grain's ordinal, so the first Torrefaction constant gives 0 and the third
        // gives 2; no grain counts as 1.
        int force = grain == null ? 1 : grain.ordinal();
        var f = new FoodProperties.Builder().m_38765_();
        switch (this) {
            case ESPRESSO -> {
                // Worked example with force 2: the first effect lasts 20 * (60 + 60) = 2400 ticks
                // at amplifier 1, and the second lasts 600 * 2 = 1200 ticks.
                f.m_38760_(1).m_38758_(0.1F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_,
                                20 * (60 + 30 * force), force >= 2 ? 1 : 0), 1.0F);
                // With force 0 only the first effect is added.
                if (force >= 1) {
                    f.effect(() -> new MobEffectInstance(MobEffects.f_19596_,
                            600 * force, 0), 1.0F);
                }
            }
            // With force 1 the effect lasts 20 * (120 + 30) = 3000 ticks.
            case ALLONGE ->
                f.m_38760_(1).m_38758_(0.2F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_,
                                20 * (120 + 30 * force), 0), 1.0F);
            case CAPPUCCINO ->
                f.m_38760_(4).m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_,
                                20 * (90 + 20 * force), 0), 1.0F);
            // Duration is fixed, so the grain has no effect on chocolate.
            case CHOCOLAT ->
                f.m_38760_(5).m_38758_(0.7F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19617_, 1200, 0), 1.0F);
            case THE_VERT ->
                f.m_38760_(1).m_38758_(0.2F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200, 0), 1.0F);
            case THE_NOIR ->
                f.m_38760_(1).m_38758_(0.2F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_, 1200, 0), 1.0F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 0), 1.0F);
            // Only VIDE reaches this branch.
            default -> f.m_38760_(0).m_38758_(0.0F);
        }
        return f.m_38767_();
    }
}
