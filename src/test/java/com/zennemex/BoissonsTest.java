/*
 * Checks drinking, spent grounds and the roast rules for beans and drinks in two ways: scripted
 * game runs through Outils.jouer, whose console output or saved level.dat is searched for expected
 * substrings, and direct calls on Torrefaction, Boisson and PorteFiltreItem once charger() has
 * loaded the mod and its texts. The scripted tests each use a fresh temporary game folder, while
 * the direct ones share the loaded registries and translations.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zennemex.espresso.PorteFiltreItem;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boire, le marc, et les règles des grains et des boissons. */
class BoissonsTest {

    @Test
    void boireUnEspressoRendLaTasse(@TempDir Path d) throws Exception {
        // The drink is used in the air and given 40 to finish; afterwards slot 0 must hold exactly
        // one empty cup.
        voit(jouer(d, donner("espresso"), "use", "wait 40", "inv"), "0: 1 morefood_coffee:tasse");
        // Quitting at the end of the script writes the player into saves/w/level.dat. Only the
        // leading digits of each duration are matched, so a value that has counted down a little
        // still passes: 1800 less the 40 waited gives 1760, which starts with 17.
        voit(NbtIo.read(d.resolve("saves/w/level.dat")).toString(), "{id:\"minecraft:haste\",Duration:17",
                "{id:\"minecraft:speed\",Duration:5", "foodSaturationLevel:5.2f");
    }

    @Test
    void leMarcFaitPousserCommeLaPoudreDOs(@TempDir Path d) throws Exception {
        // The first use, on the ground block below, spends one of the two grounds and grows grass
        // on top. The second use, on that grass, returns PASS and spends nothing, so one marc is
        // left.
        voit(jouer(d, donner("marc 2"), "use 0 -61 2", "show" + ICI, "use" + ICI, "inv"),
                "[show] 0 -60 2 minecraft:grass", "use 0 -60 2: PASS", "0: 1 morefood_coffee:marc");
    }

    @Test
    void lesSeuilsEtLesTeintesDeTorrefaction() {
        // Cafe's items and the roast data only exist once the mod is loaded.
        charger();
        List<Torrefaction> niveaux = new ArrayList<>();
        // Each pair sits 0.0001 on either side of a threshold (0.5, 0.62, 0.78, 0.92), so each
        // boundary value belongs to the level above it. Below 0.5 and from 0.92 up, niveau gives
        // null.
        for (float a : new float[] {0.4999f, 0.5f, 0.6199f, 0.62f, 0.7799f, 0.78f, 0.9199f, 0.92f}) {
            niveaux.add(Torrefaction.niveau(a));
        }
        assertEquals(java.util.Arrays.asList(null, Torrefaction.BLOND, Torrefaction.BLOND, Torrefaction.MEDIUM,
                Torrefaction.MEDIUM, Torrefaction.CORSE, Torrefaction.CORSE, null), niveaux);
        // de maps a roasted-bean item back to its level, and the burnt bean has none.
        assertEquals(Torrefaction.CORSE, Torrefaction.de(Cafe.CAFE_CORSE.get()));
        assertNull(Torrefaction.de(Cafe.CAFE_BRULE.get()));
        // couleur clamps its input: -1 and 0 give the same first colour and 2 gives the last. At
        // 0.5, 0.66 and 0.84 it returns exactly the colour of BLOND, MEDIUM and CORSE.
        assertEquals(List.of(0xFF92A866, 0xFF92A866, Torrefaction.BLOND.couleur, Torrefaction.MEDIUM.couleur,
                Torrefaction.CORSE.couleur, 0xFF141010), List.of(Torrefaction.couleur(-1f), Torrefaction.couleur(0f),
                Torrefaction.couleur(0.5f), Torrefaction.couleur(0.66f), Torrefaction.couleur(0.84f), Torrefaction.couleur(2f)));
        // Between two anchor points the colour moves with the value, so 0.55 already differs from
        // 0.5.
        assertNotEquals(Torrefaction.couleur(0.5f), Torrefaction.couleur(0.55f));
    }

    /**
     * The effects' toString text carries the effect id, any amplifier and the duration, so one
     * string comparison checks all three.
     */
    private static String effets(Boisson b, Torrefaction t) {
        return b.nourriture(t).getEffects().stream().map(e -> e.effect().get().toString()).toList().toString();
    }

    @Test
    void laForceDesBoissonsSuitLaTorrefaction() {
        charger();
        // Roast scales the espresso: BLOND gives haste only, no roast gives 1800 haste plus 600
        // speed, and CORSE gives haste x 2 for 2400 plus speed for 1200.
        assertEquals("[effect.minecraft.haste, Duration: 1200]", effets(Boisson.ESPRESSO, Torrefaction.BLOND));
        assertEquals("[effect.minecraft.haste, Duration: 1800, effect.minecraft.speed, Duration: 600]",
                effets(Boisson.ESPRESSO, null));
        assertEquals("[effect.minecraft.haste x 2, Duration: 2400, effect.minecraft.speed, Duration: 1200]",
                effets(Boisson.ESPRESSO, Torrefaction.CORSE));
        assertEquals("[effect.minecraft.haste, Duration: 3600]", effets(Boisson.ALLONGE, Torrefaction.CORSE));
        assertEquals("[effect.minecraft.haste, Duration: 1800]", effets(Boisson.CAPPUCCINO, Torrefaction.BLOND));
        // Hot chocolate ignores the roast.
        assertEquals(effets(Boisson.CHOCOLAT, null), effets(Boisson.CHOCOLAT, Torrefaction.CORSE));
        // tasse stores the roast in the torrefaction component and sets the food component to
        // whatever nourriture gives for that roast.
        ItemStack corse = Boisson.ESPRESSO.tasse(Torrefaction.CORSE);
        assertEquals(Torrefaction.CORSE, com.morecubic.port1201.Composants.get(corse, Composants.TORREFACTION.get()));
        assertEquals(effets(Boisson.ESPRESSO, Torrefaction.CORSE), com.morecubic.port1201.Composants.get(corse,
                com.morecubic.port1201.DataComponents.FOOD).getEffects().stream().map(e -> e.effect().get().toString())
                .toList().toString());
        // Only coffee drinks keep a roast: the chocolate cup gets no component, and the empty cup
        // gets no tag at all.
        assertNull(com.morecubic.port1201.Composants.get(Boisson.CHOCOLAT.tasse(Torrefaction.CORSE),
                Composants.TORREFACTION.get()));
        assertNull(Boisson.VIDE.tasse(Torrefaction.CORSE).m_41783_());
    }

    private static List<String> bulle(ItemStack pile) {
        List<Component> lignes = new ArrayList<>();
        // The tooltip is requested with no level and the normal flag, so it must not depend on
        // either.
        pile.m_41720_().m_7373_(pile, null, lignes, TooltipFlag.NORMAL);
        return lignes.stream().map(Component::getString).toList();
    }

    @Test
    void lesInfobullesNommentLaTorrefaction() {
        charger();
        // A roasted drink names its roast, while a tea has no tooltip line.
        assertEquals(List.of("Dark roast"), bulle(Boisson.ALLONGE.tasse(Torrefaction.CORSE)));
        assertEquals(List.of(), bulle(Boisson.THE_NOIR.tasse(null)));
        // Portafilter tooltips name the roast first, and then give a hint chosen by the
        // portafilter's state; the MARC one carries no roast.
        assertEquals(List.of("Blond roast", "Tamp it at the grinder, or use it in the air."),
                bulle(PorteFiltreItem.pile(PorteFiltreItem.Etat.DOSE, Torrefaction.BLOND)));
        assertEquals(List.of("Medium roast", "Lock it into the espresso machine."),
                bulle(PorteFiltreItem.pile(PorteFiltreItem.Etat.TASSE, Torrefaction.MEDIUM)));
        assertEquals(List.of("Dose it at the grinder."), bulle(PorteFiltreItem.pile(PorteFiltreItem.Etat.VIDE, Torrefaction.BLOND)));
        assertEquals(List.of("Use it in the air to knock out the grounds."),
                bulle(PorteFiltreItem.pile(PorteFiltreItem.Etat.MARC, null)));
    }
}
