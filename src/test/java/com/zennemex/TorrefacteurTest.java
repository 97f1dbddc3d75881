/*
 * Covers the roaster and the second block it sets beside it. It runs a scripted roast from green
 * to blond beans and a second session that triggers the refusals. In a level it checks that
 * breaking either block removes both, that the hopper, drum and bin drop beans by roast degree,
 * and what light each lit state gives.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennemex.torrefacteur.TorrefacteurBlock;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le torréfacteur et sa partie, le bac. */
class TorrefacteurTest {

    /**
     * The part's coordinates, at x -1, next to the roaster placed by "use 0 -61 2". The show and
     * break commands target it.
     */
    private static final String PARTIE = " -1 -60 2";

    @Test
    void torrefierDuVertAuBlond(@TempDir Path d) throws Exception {
        String s = jouer(d, donner("torrefacteur", "cafe_vert 8", "minecraft:coal 2", "minecraft:fire_charge"),
                "use 0 -61 2", "show" + PARTIE, "slot 8", "use" + ICI, "slot 1", g(2, "use" + ICI),
                "slot 2", g(2, "use" + ICI), "slot 3", "use" + ICI, "show" + ICI, "slot 8", "wait 330",
                g("use" + ICI), g("use" + ICI), "wait 880", "sneak on", g("use" + ICI), "sneak off",
                "use" + PARTIE, "wait 260", g("use" + PARTIE), "inv", "wait 1800", "show" + ICI, "break" + PARTIE,
                "show" + ICI, "show" + PARTIE);
        // Breaking the part drops one roaster item and leaves air at both positions, so the two
        // blocks go as one.
        voit(s, "partie[facing=east]", "Heat 20°, fuel 0 s, hopper 0",
                "torrefacteur[facing=north,lit=true,foyer=true,chaud=false,tremie=true,grain=vide,bac=vide] {combustible:3199",
                "Roast: green, ", "Unloaded: blond", "The beans are still too hot.", ": 8 morefood_coffee:cafe_blond",
                "torrefacteur[facing=north,lit=false", "{combustible:0,", "[break] -1 -60 2: 1 morefood_coffee:torrefacteur\n",
                "[show] 0 -60 2 minecraft:air", "[show] -1 -60 2 minecraft:air");
    }

    @Test
    void lesRefusDuTorrefacteur(@TempDir Path d) throws Exception {
        String s = jouer(d, donner("torrefacteur 2", "cafe_vert 16", "minecraft:coal 12", "minecraft:flint_and_steel",
                        "minecraft:smooth_stone"), "slot 4", "use -1 -61 4", "slot 0", "use 0 -61 4", "use 0 -61 2", "slot 3", "use" + ICI, "slot 1", g(2, "use" + ICI), "use" + ICI, "slot 8",
                "use" + ICI, "slot 2", g(11, "use" + ICI), "use" + ICI, "slot 3", "use" + ICI, "slot 8", "wait 330",
                g("use" + ICI), "sneak on", "use" + ICI, "wait 880", g("use" + ICI), "sneak off", "use" + PARTIE,
                "slot 1", g(2, "use" + ICI), "slot 8", g("use" + ICI), "wait 880", "sneak on", "use" + ICI);
        voit(s, "use 0 -61 4: FAIL", "No fuel in the hearth.", "The hopper is full.", "Too cold to load: 20° of 180°",
                "The hearth is full.", "Too early: wait for the first crack.", "The beans are still too hot.",
                "Empty the bin first.");
    }

    @Test
    void casserLUnCasseLesDeuxEtRendLeGrainSelonSonDegre(@TempDir Path d) {
        ServerLevel m = monde(d);
        TorrefacteurBlock bloc = (TorrefacteurBlock) bloc("torrefacteur");
        // Two roasters at x 0 and x 3, each with its part set by poserLaPartie and the same tag,
        // so both breakings below drop the same load.
        for (int x : new int[] {0, 3}) {
            BlockState etat = bloc.m_49966_();
            m.m_7731_(pos(x, 0), etat, 3);
            bloc.poserLaPartie(m, pos(x, 0), etat);
            m.m_7702_(pos(x, 0)).m_142466_(nbt("tremie", 2, "tambour", 3, "avance", 0.8f, "bac", 4, "avance_bac", 0.95f));
        }
        // The first roaster is broken through its part at x -1 with true, the second at the
        // roaster itself with false. The air checks show both ways remove both blocks.
        m.m_46961_(pos(-1, 0), true);
        m.m_46961_(pos(3, 0), false);
        for (BlockPos p : List.of(pos(-1, 0), pos(0, 0), pos(2, 0), pos(3, 0))) {
            assertTrue(m.m_8055_(p).isAir(), p.toString());
        }
        // Only one roaster item appears, from the break with true. Each break drops the hopper's 2
        // green beans, the drum's 3 as corse at progress 0.8 and the bin's 4 as brule at 0.95.
        assertEquals(List.of("1 torrefacteur", "2 cafe_vert", "3 cafe_corse", "4 cafe_brule",
                "2 cafe_vert", "3 cafe_corse", "4 cafe_brule"), tombes(m));
        // The unlit roaster gives 0 light and the lit one 11. The teapot's state, set through the
        // roaster's ALLUME property, gives 7, so the level depends on the block.
        assertEquals(List.of(0, 11, 7), List.of(bloc.m_49966_().getLightEmission(),
                bloc.m_49966_().m_61124_(TorrefacteurBlock.ALLUME, true).getLightEmission(),
                bloc("theiere").m_49966_().m_61124_(TorrefacteurBlock.ALLUME, true).getLightEmission()));
    }
}
