/*
 * Checks that every action plays its gesture before its effect and drops the effect when the
 * machine changed or the hands were busy. One test does this through a scripted game run. The
 * others build an in-memory world and either call Gestes.jouer directly with a change-count
 * supplier or fill the inventory during the gesture. Eleven server ticks, matching g's wait, let
 * each gesture finish.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chaque action joue son geste d'abord ; son effet tombe si la machine a changé ou si les mains sont prises. */
class GestesTest {

    @Test
    void mainsPrisesEtMachineChangeeEnCoursDeGeste(@TempDir Path d) throws Exception {
        // The dryer is at ICI and the machine at 2 -60 2. The second cherry click comes while the
        // first gesture holds the hands, so only 4 of the 8 cherries go in. The milk click comes
        // 94 after brewing starts, so the machine changes during the gesture.
        String s = jouer(d, donner("sechoir", "morefood_crops:cerise_de_cafe 8", "machine", "porte_filtre_tasse",
                        "minecraft:water_bucket", "tasse", "pichet_lait"), "use 0 -61 2", "slot 2", "use 2 -61 2",
                "slot 1", "use" + ICI, g("use" + ICI), "show" + ICI, "slot 3", g("use 2 -60 2"), "slot 4",
                g("use 2 -60 2"), "wait 200", "slot 5", g("use 2 -60 2"), "slot 8", g("use 2 -60 2"), "wait 94",
                "slot 6", g("use 2 -60 2"), "show 2 -60 2", "inv");
        // The frothing has no effect: the cup is still an espresso and slot 6 keeps its full milk
        // pitcher.
        voit(s, "{sorte:\"CAFE\",quantite:4,", "tasse=espresso", "1: 4 morefood_crops:cerise_de_cafe",
                "6: 1 morefood_coffee:pichet_lait\n");
    }

    @Test
    void lEffetTombeSiLeBlocEstRemplaceOuChange(@TempDir Path d) {
        ServerLevel m = monde(d);
        MinecraftServer serveur = m.m_7654_();
        ServerPlayer joueur = new ServerPlayer(serveur, m);
        serveur.m_6846_().placeNewPlayer(joueur);
        // Flag 3 is setBlock's usual update-and-notify value.
        m.m_7731_(pos(0, 0), bloc("moulin").m_49966_(), 3);
        List<String> faits = new ArrayList<>();
        long[] compteur = {0};
        // Gesture a holds the first grinder's entity. Replacing that block with air and then a new
        // grinder drops its effect, even though a grinder stands there again.
        Gestes.jouer(m, m.m_7702_(pos(0, 0)), () -> 0L, joueur, "a", ItemStack.f_41583_, Vec3.ZERO, () -> faits.add("remplace"));
        // Gesture b starts while a still holds the player's hands, so its effect is dropped too.
        Gestes.jouer(joueur, "b", ItemStack.f_41583_, () -> faits.add("mains prises"));
        m.m_7731_(pos(0, 0), Blocks.f_50016_.m_49966_(), 3);
        m.m_7731_(pos(0, 0), bloc("moulin").m_49966_(), 3);
        for (int i = 0; i < 11; i++) serveur.tick();
        BlockEntity moulin = m.m_7702_(pos(0, 0));
        // c reads the counter as 0 at its start. The increment that follows counts as a change, so
        // c's effect falls.
        Gestes.jouer(m, moulin, () -> compteur[0], joueur, "c", ItemStack.f_41583_, Vec3.ZERO, () -> faits.add("change"));
        compteur[0]++;
        for (int i = 0; i < 11; i++) serveur.tick();
        // d's counter stays the same for its whole gesture, so only its effect runs.
        Gestes.jouer(m, moulin, () -> compteur[0], joueur, "d", ItemStack.f_41583_, Vec3.ZERO, () -> faits.add("intact"));
        for (int i = 0; i < 11; i++) serveur.tick();
        assertEquals(List.of("intact"), faits);
    }

    @Test
    void ceQuiNeTientPlusDansLInventaireTombeAuxPiedsDuJoueur(@TempDir Path d) {
        ServerLevel m = monde(d);
        ServerPlayer joueur = new ServerPlayer(m.m_7654_(), m);
        m.m_7654_().m_6846_().placeNewPlayer(joueur);
        String[] blocs = {"machine", "sechoir", "theiere"};
        // Each block takes one key/value pair from here, and all three share quantite 4, eau 3 and
        // infusion 0.6.
        Object[] etats = {"tasse", 1, "sorte", "CAFE", "the", 5};
        for (int x = 0; x < 3; x++) {
            m.m_7731_(pos(2 * x, 0), bloc(blocs[x]).m_49966_(), 3);
            m.m_7702_(pos(2 * x, 0)).m_142466_(nbt((String) etats[2 * x], etats[2 * x + 1], "quantite", 4, "eau", 3, "infusion", 0.6f));
            // The player sneaks with an empty hand at the machine and the dryer, and at the teapot
            // holds two cups instead.
            joueur.setShiftKeyDown(x < 2);
            joueur.m_150109_().m_6836_(0, x < 2 ? ItemStack.f_41583_ : new ItemStack(Cafe.TASSE.get(), 2));
            m.m_8055_(pos(2 * x, 0)).use(m, joueur, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(pos(2 * x, 0)), Direction.UP, pos(2 * x, 0), false));
            // l'inventaire se remplit pendant le geste
            for (int i = 0; i < 36; i++) {
                // Stone in every empty slot of the 36 leaves no room for the gesture's result.
                if (joueur.m_150109_().m_8020_(i).m_41619_()) joueur.m_150109_().m_6836_(i, new ItemStack(Items.SMOOTH_STONE, 64));
            }
            for (int i = 0; i < 11; i++) m.m_7654_().tick();
        }
        // Each result falls at the player's feet instead: an espresso, 4 cherries and a green-tea
        // cup.
        assertEquals(List.of("1 espresso", "4 cerise_de_cafe", "1 tasse_the_vert"), tombes(m));
    }
}
