/*
 * Exercises the drying rack, first through a scripted session that checks its messages, state and
 * gathered inventory. It is then tested directly in a level, where two coffee loads and a tea load
 * are ticked under rain, under a covering block and in the open. Finally, breaking a rack is
 * checked for what it drops.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennemex.sechoir.SechoirBlockEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le séchoir : étaler, sécher, ratisser, ramasser. */
class SechoirTest {

    @Test
    void etalerSecherEtRamasser(@TempDir Path d) throws Exception {
        String s = jouer(d, donner("sechoir 2", "morefood_crops:cerise_de_cafe 20", "morefood_crops:feuilles_de_the 8"),
                "use 0 -61 2", "use 2 -61 2", "slot 1", g("use" + ICI), "slot 2", g("use" + ICI),
                "slot 1", g(4, "use" + ICI), "slot 2", g("use 2 -60 2"), "slot 8", g("use 2 -60 2"), "show" + ICI,
                "wait 2400", "sneak on", g("use 2 -60 2"), "sneak off", "slot 2", g("use 2 -60 2"), "wait 6000",
                "slot 8", g("use" + ICI), g("use 2 -60 2"), "sneak on", g("use" + ICI), g("use 2 -60 2"), "inv");
        voit(s, "The rack is full.", "The rack already holds something else.", "Tea wilting: ",
                "contenu=cafe,pret=false,noir=false] {sorte:\"CAFE\",quantite:16", "soleil:1b",
                "The coffee is dry: sneak to gather it.", "The tea is black: sneak to gather it.",
                ": 4 morefood_crops:cerise_de_cafe", ": 16 morefood_coffee:cafe_vert", ": 4 morefood_coffee:the_vert",
                ": 4 morefood_coffee:the_noir");
    }

    /**
     * Places a rack at (x, 0) and gives its block entity a tag with quantite 4 and the given sort
     * and progress. It returns the rack so the test can read avance.
     */
    private static SechoirBlockEntity tablette(ServerLevel m, int x, String sorte, float avance) {
        m.m_7731_(pos(x, 0), bloc("sechoir").m_49966_(), 3);
        SechoirBlockEntity t = (SechoirBlockEntity) m.m_7702_(pos(x, 0));
        t.m_142466_(nbt("sorte", sorte, "quantite", 4, "avance", avance));
        return t;
    }

    @Test
    void leCafeNeSecheQuAuSoleilEtLaCasseRendLaCharge(@TempDir Path d) {
        ServerLevel m = monde(d);
        SechoirBlockEntity pluie = tablette(m, 0, "CAFE", 0.5f), ombre = tablette(m, 2, "CAFE", 0.5f),
                the = tablette(m, 4, "THE", 2.49f);
        // Puts a block over the second rack, which is why ombre stays at 0.5 even after the rain
        // stops.
        m.m_7731_(pos(2, 0).m_7494_(), Blocks.f_50470_.m_49966_(), 3);
        m.setRaining(true);
        for (int i = 0; i < 100; i++) m.tick();
        // Under rain neither coffee load moves, while the tea still goes from 2.49 to 2.5, so rain
        // holds back only the coffee.
        assertEquals(List.of(0.5f, 0.5f, 2.5f), List.of(pluie.avance(), ombre.avance(), the.avance()));
        m.setRaining(false);
        for (int i = 0; i < 100; i++) m.tick();
        assertTrue(pluie.avance() > 0.5f && pluie.auSoleil());
        assertEquals(0.5f, ombre.avance());
        m.m_46961_(pos(2, 0), true);
        m.m_46961_(pos(4, 0), true);
        // Breaking the covered coffee rack gives back the rack and its four cherries. The tea
        // rack, at 2.5, gives four the_noir rather than leaves.
        assertEquals(List.of("1 sechoir", "4 cerise_de_cafe", "1 sechoir", "4 the_noir"), tombes(m));
    }
}
