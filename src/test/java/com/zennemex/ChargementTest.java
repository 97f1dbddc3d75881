/*
 * Checks that the mod loads the way the launcher loads it. One test looks inside the registries
 * that @BeforeAll fills within this JVM. The other two start a separate game process through
 * Jeu.jouer and search its console output, covering the creative-tab listing and the path up to
 * the title screen.
 */
package com.zennemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.morecubic.port1201.DeferredRegister;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le mod se charge par le chemin du lanceur : l'hôte trouve Cafe, le construit et remplit ses registres. */
class ChargementTest {

    /**
     * Runs once for the class, before any test. The registries have to be bootstrapped and filled
     * before lesRegistresPortentLeMod looks anything up; the process-based tests start their own
     * JVM and do not rely on this.
     */
    @BeforeAll
    static void charger() {
        Bootstrap.bootStrap();
        ModLoader.loadMods();
    }

    /**
     * All the mod's entries live under the Cafe.MODID namespace.
     */
    private static ResourceLocation id(String chemin) {
        return new ResourceLocation(Cafe.MODID, chemin);
    }

    @Test
    void lesRegistresPortentLeMod() {
        for (String bloc : List.of("sechoir", "partie", "torrefacteur", "moulin", "machine", "theiere")) {
            // The entry name is the failure message, so a failed assertion names the missing
            // block; the item and block-entity loops below do the same.
            assertTrue(BuiltInRegistries.f_256975_.containsKey(id(bloc)), bloc);
        }
        for (String objet : List.of("sechoir", "cafe_vert", "the_vert", "the_noir", "torrefacteur", "cafe_blond",
                "cafe_medium", "cafe_corse", "cafe_brule", "moulin", "machine", "porte_filtre", "porte_filtre_dose",
                "porte_filtre_tasse", "porte_filtre_marc", "marc", "tasse", "espresso", "allonge", "cappuccino",
                "chocolat_chaud", "tasse_the_vert", "tasse_the_noir", "pichet", "pichet_lait", "pichet_lait_mousse",
                "pichet_chocolat", "pichet_chocolat_chaud", "theiere", "carnet")) {
            assertTrue(BuiltInRegistries.f_257033_.containsKey(id(objet)), objet);
        }
        for (String type : List.of("sechoir", "torrefacteur", "moulin", "machine", "theiere")) {
            assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id(type)), type);
        }
        // The painting variant must be registered with a size of 32 by 48.
        var tableau = BuiltInRegistries.PAINTING_VARIANT.m_7745_(id("menu_cafe"));
        assertEquals(List.of(32, 48), List.of(tableau.getWidth(), tableau.getHeight()));
        // The data component registered as torrefaction must be the very object that
        // Composants.TORREFACTION hands out.
        assertEquals(Composants.TORREFACTION.get(),
                BuiltInRegistries.registry(DeferredRegister.DATA_COMPONENT_TYPE).m_7745_(id("torrefaction")));
    }

    @Test
    void lesOngletsMontrentLeTableauEtSuiventLOrdreDeCafe(@TempDir Path dossier) throws Exception {
        // The tabs console command prints every creative tab along with its entries.
        String sortie = Jeu.jouer(dossier, List.of(), "play w", "tabs", "quit");
        // The painting variant is expected as an entry in the vanilla Operator Utilities tab,
        // tagged with its variant and its 32×48 size.
        assertTrue(sortie.contains("[tabs] minecraft:op_blocks: Operator Utilities\n[tabs]    1 minecraft:painting "
                + "{EntityTag:{variant:\"morefood_coffee:menu_cafe\"}} 32×48\n"), sortie);
        List<String> vus = new ArrayList<>();
        // The search starts at the mod tab's header. Each match records the item id, plus the
        // lowercased roast when a torrefaction component follows, so espresso tagged "BLOND"
        // becomes espresso/blond.
        Matcher m = Pattern.compile("\\[tabs] {4}1 morefood_coffee:(\\w+)(?: \\{morefood_coffee:torrefaction:\"(\\w+)\")?")
                .matcher(sortie.substring(sortie.indexOf("[tabs] morefood_coffee:morefood_coffee: MoreFood Coffee")));
        while (m.find()) vus.add(m.group(1) + (m.group(2) == null ? "" : "/" + m.group(2).toLowerCase()));
        // The order is that of the tab: espresso appears once for each of three roasts, allonge
        // and cappuccino only as medium, and the chocolate without a roast.
        assertEquals(List.of("carnet", "sechoir", "cafe_vert", "the_vert", "the_noir", "torrefacteur", "cafe_blond",
                "cafe_medium", "cafe_corse", "cafe_brule", "moulin", "porte_filtre", "machine", "marc", "tasse", "pichet",
                "pichet_lait", "pichet_chocolat", "espresso/blond", "espresso/medium", "espresso/corse", "allonge/medium",
                "cappuccino/medium", "chocolat_chaud", "theiere", "tasse_the_vert", "tasse_the_noir"), vus);
    }

    @Test
    void leLanceurChargeLeModEtAtteintLeTitre(@TempDir Path dossier) throws Exception {
        // With nothing but quit on the console, the output must show both that the mod loaded
        // through Cafe and that the client reached the title screen.
        String sortie = Jeu.jouer(dossier, List.of(), "quit");
        assertTrue(sortie.contains("[mods] loaded morefood_coffee (com.zennemex.Cafe)"), sortie);
        assertTrue(sortie.contains("[client] title screen"), sortie);
    }
}
