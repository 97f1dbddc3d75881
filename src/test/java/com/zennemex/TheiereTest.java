/*
 * Drives the teapot through scripted sessions. One lights it, fills it, brews and serves green
 * tea, then empties it, checking the block state and the final inventory. The other triggers each
 * refusal message in turn.
 */
package com.zennemex;

import static com.zennemex.Outils.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** La théière : allumer, remplir, infuser, servir, vider. */
class TheiereTest {

    @Test
    void infuserEtServirUnTheVert(@TempDir Path d) throws Exception {
        String s = jouer(d, donner("theiere", "minecraft:flint_and_steel", "minecraft:water_bucket", "the_vert", "tasse"),
                "use 0 -61 2", "slot 1", "use" + ICI, "slot 2", g("use" + ICI), "slot 3", g("use" + ICI), "wait 760",
                "slot 4", g("use" + ICI), "show" + ICI, "slot 8", "sneak on", "use" + ICI, "show" + ICI, "inv");
        // The first state is shown after one cup is served, with eau:3 left. The second is shown
        // after the sneaking use, with the water and tea gone.
        voit(s, "theiere[facing=north,lit=true,eau=true,chaude=true,the=true,servable=true] {eau:3,",
                "theiere[facing=north,lit=true,eau=false,chaude=true,the=false,servable=false] {eau:0,",
                ": 1 morefood_coffee:tasse_the_vert {minecraft:food:{nutrition:1", "2: 1 minecraft:bucket",
                "1: 1 minecraft:flint_and_steel {Damage:1}");
    }

    @Test
    void lesRefusEtLEtatDeLaTheiere(@TempDir Path d) throws Exception {
        String s = jouer(d, donner("theiere", "minecraft:flint_and_steel", "minecraft:water_bucket", "the_vert 2", "tasse",
                        "minecraft:water_bucket"), "use 0 -61 2", "slot 3", "use" + ICI, "slot 4", "use" + ICI,
                "slot 2", g("use" + ICI), "slot 5", "use" + ICI, "slot 4", "use" + ICI, "slot 3", g("use" + ICI),
                "use" + ICI, "slot 4", "use" + ICI, "slot 1", "use" + ICI, "wait 470", "slot 4", "use" + ICI,
                "slot 5", "use" + ICI, "slot 8", "use" + ICI, "show" + ICI, "use" + ICI);
        voit(s, "No water in the teapot.", "The teapot is full.", "No tea leaves in the teapot.", "The tea is already in.",
                "Too cold to brew: 20°", "Still brewing: ", "Empty the teapot first (sneak).", "theiere[facing=north,lit=false",
                "Water: 4 cups, heat ");
    }
}
