/*
 * Checks that machine state outlives saving in two ways. The first test runs a scripted session
 * that loads five machines and shows them, then runs again over the same temporary folder with
 * only the show commands, and the two sets of [show] lines must match. The second fills each
 * machine's block entity from a tag, passes the tag of its ClientboundBlockEntityDataPacket to a
 * fresh block entity, and compares the two.
 */
package com.zennemex;

import static com.zennemex.Outils.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les machines gardent leur état à la sauvegarde et dans la copie du client. */
class SauvegardeTest {

    /**
     * The same six positions end the first session and make up the whole second one, so both
     * outputs list the same blocks in the same order.
     */
    private static final String[] MONTRER = {"show 0 -60 2", "show 3 -60 2", "show 2 -60 2", "show 5 -60 2",
            "show 7 -60 2", "show 9 -60 2"};

    /**
     * Keeps only the [show] lines, so use results and other output printed only by the first
     * session don't enter the comparison.
     */
    private static List<String> montres(String sortie) {
        return sortie.lines().filter(l -> l.startsWith("[show]")).toList();
    }

    @Test
    void unMondeRouvertRetrouveSesMachines(@TempDir Path d) throws Exception {
        String avant = jouer(d, "/time set 14000", donner("sechoir", "torrefacteur", "moulin", "machine", "theiere"),
                "use 0 -61 2", "slot 1", "use 3 -61 2", "slot 2", "use 5 -61 2", "slot 3", "use 7 -61 2", "slot 4",
                "use 9 -61 2", donner("morefood_crops:cerise_de_cafe 4", "cafe_vert 4", "cafe_blond 4", "tasse",
                        "minecraft:water_bucket", "the_vert"), "slot 0", g("use" + ICI), "slot 1", g("use 3 -60 2"),
                "slot 2", g("use 5 -60 2"), "slot 3", g("use 7 -60 2"), "slot 4", g("use 9 -60 2"), "slot 5",
                g("use 9 -60 2"), String.join("\n", MONTRER));
        String apres = jouer(d, MONTRER);
        // Checks that the first run really loaded the machines; without it, two empty worlds would
        // also give equal show lines.
        voit(avant, "quantite:4", "tremie:4", "grains:4", "tasse:0", "the:5", "partie[facing=east]");
        assertEquals(montres(avant), montres(apres));
    }

    @Test
    void laCopieDuClientPorteLeMemeEtat(@TempDir Path d) {
        ServerLevel m = monde(d);
        List<Object[]> cas = List.of(
                new Object[] {"sechoir", nbt("sorte", "THE", "quantite", 7, "avance", 1.3f, "ratissages", 2)},
                new Object[] {"torrefacteur", nbt("combustible", 900, "chaleur", 200f, "tambour", 5, "avance", 0.6f,
                        "premier_crac", true, "bac", 3, "avance_bac", 0.7f, "refroidi", 0.4f)},
                new Object[] {"moulin", nbt("grains", 9, "grain", "CORSE", "debut_mouture", 40L)},
                new Object[] {"machine", nbt("eau", 12, "chauffe", 1f, "filtre", "TASSE", "grain_filtre", "MEDIUM",
                        "tasse", 3, "grain_tasse", "MEDIUM", "extraction", 2, "debut_extraction", 30L)},
                new Object[] {"theiere", nbt("eau", 3, "chaleur", 80f, "the", 6, "infusion", 0.7f)});
        for (Object[] c : cas) {
            var etat = bloc((String) c[0]).m_49966_();
            m.m_7731_(pos(0, 0), etat, 3);
            BlockEntity serveur = m.m_7702_(pos(0, 0));
            serveur.m_142466_((net.minecraft.nbt.CompoundTag) c[1]);
            // The client entity is built from the block, not read from the level, so its state can
            // only come from the packet's tag.
            BlockEntity client = ((EntityBlock) etat.m_60734_()).m_142194_(pos(0, 0), etat);
            client.m_142466_(((ClientboundBlockEntityDataPacket) serveur.m_58483_()).getTag());
            assertEquals(serveur.m_187482_(), client.m_187482_(), (String) c[0]);
        }
    }
}
