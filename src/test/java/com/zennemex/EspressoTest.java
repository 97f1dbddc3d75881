/*
 * Plays the coffee chain through scripted game runs: grinding, dosing and tamping, the portafilter
 * used in hand, brewing and frothing, the machine's refusals, its comparator output and what it
 * drops when broken. Each test gives items with donner, so they fill hotbar slots in the order
 * listed. Machines are placed by using the ground block below, which puts them at ICI. Clicks that
 * start a gesture are wrapped in g, so the 11 that follows lets the gesture finish before the next
 * line runs.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Moulin, porte-filtre et machine à espresso. */
class EspressoTest {

    @Test
    void leMoulinDoseEtTasse(@TempDir Path d) throws Exception {
        // Slots 0 to 3 hold the grinder, 20 medium beans, an empty portafilter and 4 blond beans.
        // The script tries the empty hopper, loads medium beans, offers blond ones, fills the
        // hopper until it refuses, then doses and tamps. Last, it asks with an empty hand and
        // sneaks to take the beans back.
        String s = jouer(d, donner("moulin", "cafe_medium 20", "porte_filtre", "cafe_blond 4"), "use 0 -61 2",
                "slot 2", "use" + ICI, "slot 1", g("use" + ICI), "slot 3", "use" + ICI, "slot 1", g(3, "use" + ICI),
                "use" + ICI, "slot 2", g(2, "use" + ICI), "inv", "slot 8", "use" + ICI, "sneak on", "use" + ICI,
                "show" + ICI, "inv");
        // The portafilter comes out tamped and marked MEDIUM. After sneaking, the grinder is empty
        // with grains=false, and slot 1 holds 19 of the 20 medium beans.
        voit(s, "The hopper is empty.", "The hopper holds another roast.", "The hopper is full.",
                "2: 1 morefood_coffee:porte_filtre_tasse {morefood_coffee:torrefaction:\"MEDIUM\"}",
                "Dose an empty portafilter here; sneak to take the beans back.", "moulin[facing=north,grains=false] {grains:0",
                "1: 19 morefood_coffee:cafe_medium");
    }

    @Test
    void lePorteFiltreEnMain(@TempDir Path d) throws Exception {
        // Only the dosed and the spent portafilters play a gesture in the air. The dosed one ends
        // tamped, the spent one ends empty and puts a marc in slot 4, and the empty and tamped
        // ones just return PASS.
        String s = jouer(d, donner("porte_filtre_dose", "porte_filtre_marc", "porte_filtre", "porte_filtre_tasse"),
                g("use"), "slot 1", g("use"), "slot 2", "use", "slot 3", "use", "inv");
        voit(s, "0: 1 morefood_coffee:porte_filtre_tasse\n", "1: 1 morefood_coffee:porte_filtre\n",
                "2: 1 morefood_coffee:porte_filtre\n", "3: 1 morefood_coffee:porte_filtre_tasse\n",
                "4: 1 morefood_coffee:marc", "use: PASS\n[console] use: PASS");
    }

    @Test
    void unCappuccinoCorse(@TempDir Path d) throws Exception {
        // The machine goes to ICI and the grinder to 2 -60 2. Corse beans are dosed and tamped at
        // the grinder, and the portafilter is locked in. Water is added and given 200 to heat, a
        // cup is set down, an empty hand brews, and after 100 the milk pitcher is used twice on
        // the espresso. Sneaking with an empty hand then takes back what the machine holds.
        String s = jouer(d, donner("machine", "moulin", "cafe_corse 4", "porte_filtre", "minecraft:water_bucket",
                        "tasse", "pichet_lait"), "use 0 -61 2", "slot 1", "use 2 -61 2", "slot 2", g("use 2 -60 2"),
                "slot 3", g(2, "use 2 -60 2"), g("use" + ICI), "slot 4", g("use" + ICI), "wait 200", "slot 5",
                g("use" + ICI), "slot 8", g("use" + ICI), "wait 100", "show" + ICI, "slot 6", g(2, "use" + ICI),
                "show" + ICI, "slot 8", "sneak on", g(2, "use" + ICI), "inv");
        // The CORSE roast follows the beans all the way: into the machine's grain_tasse, the
        // cappuccino's component and food, and the spent portafilter. The bucket and the empty
        // pitcher come back to the player.
        voit(s, "chaude=true,filtre=marc,tasse=espresso", "grain_tasse:\"CORSE\"", "tasse=cappuccino",
                "cappuccino {morefood_coffee:torrefaction:\"CORSE\",minecraft:food:{nutrition:4",
                "porte_filtre_marc {morefood_coffee:torrefaction:\"CORSE\"}", "1 minecraft:bucket", "1 morefood_coffee:pichet\n");
    }

    @Test
    void lesRefusDeLaMachineLAllongeEtLeChocolat(@TempDir Path d) throws Exception {
        // The script provokes each refusal in turn and still makes an allonge and a hot chocolate.
        // The tank is filled once in creative mode, so the water bucket is not used up and slot 5
        // still holds it at the end.
        String s = jouer(d, donner("machine", "porte_filtre_dose", "porte_filtre", "porte_filtre_tasse",
                        "porte_filtre_tasse", "minecraft:water_bucket", "tasse 2", "pichet_lait", "pichet_chocolat"),
                "use 0 -61 2", "slot 9", "use" + ICI, "slot 6", g("use" + ICI), "use" + ICI, "slot 1", "use" + ICI,
                "slot 2", "use" + ICI, "/gamemode creative", "slot 5", g("use" + ICI), "use" + ICI, "/gamemode survival",
                "slot 7", "use" + ICI, "wait 200", "slot 9", "use" + ICI, "slot 7", g("use" + ICI), "use" + ICI,
                "slot 3", g("use" + ICI), "slot 4", "use" + ICI, "slot 9", "sneak on", g("use" + ICI), "sneak off",
                "use" + ICI, "slot 6", g("use" + ICI), "slot 9", g("use" + ICI), "wait 100", g("use" + ICI), "wait 70",
                "slot 8", g("use" + ICI), "use" + ICI, "show" + ICI, "slot 9", "sneak on", g("use" + ICI), "sneak off",
                "slot 6", g("use" + ICI), "slot 8", g("use" + ICI), "show" + ICI, "inv");
        // Only containment is checked, so the order of these messages in the output is not tested.
        voit(s, "The tank is empty.", "There is already a cup on the grill.", "Tamp the coffee first.",
                "There is no coffee in this portafilter.", "The tank is full.", "The machine is heating: ",
                "Nothing to brew", "Frothed milk needs an espresso on the grill.", "A portafilter is already locked in.",
                "Put a cup on the grill.", "Hot chocolate needs an empty cup on the grill.", "tasse=allonge",
                "tasse=chocolat", "5: 1 minecraft:water_bucket");
    }

    @Test
    void laMachineSeLitAuComparateurEtRendSonContenuALaCasse(@TempDir Path d) throws Exception {
        // The machine is filled with water and shown, then given 200 to heat, a tamped portafilter
        // and a cup, and brews for 120 before it is broken by hand. A second machine is then
        // broken with an iron pickaxe.
        String s = jouer(d, donner("machine", "porte_filtre_tasse", "minecraft:water_bucket", "tasse"), "use 0 -61 2",
                "slot 1", g("use" + ICI), "slot 2", g("use" + ICI), "show" + ICI, "wait 200", "slot 3", g("use" + ICI),
                "slot 8", g("use" + ICI), "wait 120", "break" + ICI, "show" + ICI,
                donner("machine", "minecraft:iron_pickaxe"), "slot 0", "use 0 -61 2", "slot 1", "break" + ICI);
        // Full water reads eau 16 with comparator output 15. Breaking the machine by hand drops
        // only its contents, the spent portafilter and the espresso, and leaves air; breaking it
        // with the pickaxe drops exactly the machine.
        voit(s, "{eau:16,", "} comparator 15\n", "[break] 0 -60 2: 1 morefood_coffee:porte_filtre_marc, 1 morefood_coffee:espresso {",
                "f}]}}\n", "[show] 0 -60 2 minecraft:air", "[break] 0 -60 2: 1 morefood_coffee:machine\n");
    }
}
