/*
 * Launches the client through Jeu.jouer with JVM options and console lines, then reads the printed
 * output and the screenshots saved under the run folder. Rendering tests compare two shots pixel
 * by pixel in a chosen rectangle, so a difference proves the drawn state changed between the
 * commands. Trial tests start scripted trials from system properties and rely on the trial, not a
 * quit line, to stop the game.
 */
package com.zennemex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennemex.Jeu;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les travaux du client, lancés comme leurs utilisateurs les lancent : le lanceur, son option, quelques lignes. */
class ClientTest {

    /**
     * ImageIO.read returns null when no reader decodes the file, so this fails with the file's
     * name instead of a later NullPointerException.
     */
    private static BufferedImage image(Path fichier) throws IOException {
        BufferedImage image = ImageIO.read(fichier.toFile());
        assertNotNull(image, fichier + " n'est pas une image");
        return image;
    }

    /** Deux photos diffèrent dans le rectangle [x0, x1[ × [y0, y1[. */
    static boolean differe(Path a, Path b, int x0, int y0, int x1, int y1) throws IOException {
        // Returns at the first differing ARGB pixel. The rectangle must lie inside both images,
        // since getRGB throws for points outside.
        BufferedImage ia = image(a), ib = image(b);
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (ia.getRGB(x, y) != ib.getRGB(x, y)) return true;
            }
        }
        return false;
    }

    private static void contient(String sortie, String... lignes) {
        // The failure message gives the missing line and then the whole output, to show what the
        // client printed instead.
        for (String ligne : lignes) assertTrue(sortie.contains(ligne), ligne + "\n" + sortie);
    }

    @Test
    void leClientInscritSesClassesEtLesFaitTicker(@TempDir Path dossier) throws Exception {
        // sans « quit » : seul l'essai, appelé à chaque tick client, arrête le jeu
        String sortie = Jeu.jouer(dossier, List.of("-Dmorefood_coffee.essai=inconnu"), "play w");
        contient(sortie, "[client] playing w", "[essai] essai inconnu : inconnu", "[client] stopped");
    }

    @Test
    void lesRendusDessinentLEtatDuClient(@TempDir Path dossier) throws Exception {
        String sortie = Jeu.jouer(dossier, List.of(), "play w", "/give morefood_coffee:sechoir",
                "/give morefood_crops:cerise_de_cafe 8", "use 0 -61 3", "slot 2", "shot vide", "slot 1", "use 0 -60 3",
                "wait 30", "slot 2", "shot charge", "/give morefood_coffee:cappuccino", "slot 0", "shot plein", "use",
                "wait 9", "shot gorgee", "quit");
        contient(sortie, "[console] use 0 -60 3: SUCCESS", "[console] use: CONSUME");
        Path photos = dossier.resolve("screenshots");
        // le séchoir garni, devant le joueur ; puis la tasse tenue, pleine puis après une gorgée
        assertTrue(differe(photos.resolve("vide.png"), photos.resolve("charge.png"), 300, 320, 560, 460));
        assertTrue(differe(photos.resolve("plein.png"), photos.resolve("gorgee.png"), 540, 300, 660, 380));
    }

    @Test
    void laMachineMontreLaTasseSurSaGrille(@TempDir Path dossier) throws Exception {
        String ici = " 0 -60 4";
        Jeu.jouer(dossier, List.of(), "play w", "/give morefood_coffee:machine", "/give morefood_coffee:porte_filtre_tasse",
                "/give minecraft:water_bucket", "/give morefood_coffee:tasse", "use 0 -61 4", "slot 1", "use" + ici,
                "wait 11", "slot 2", "use" + ici, "wait 200", "slot 8", "shot vide", "slot 3", "use" + ici, "wait 11",
                "slot 8", "use" + ici, "wait 100", "shot espresso", "quit");
        Path photos = dossier.resolve("screenshots");
        // sans modèle vide, la boîte du bloc cacherait la tasse posée sur la grille
        assertTrue(differe(photos.resolve("vide.png"), photos.resolve("espresso.png"), 400, 350, 460, 400));
    }

    @Test
    void lesEssaisVontAuBoutPuisArretentLeJeu(@TempDir Path dossier) throws Exception {
        String sortie = Jeu.jouer(dossier, List.of("-Dmorefood_coffee.essai=sechoir,inconnu,gestes,recettes"), "play w");
        contient(sortie, "[essai] sac apres le sechoir : 16 the_noir", "16 cafe_vert\n", "[essai] essai inconnu : inconnu",
                "[essai] apres avoir bu : main 1 tasse, effets [effect.minecraft.haste", "[client] stopped");
        assertFalse(sortie.contains("[essai] recette"), "le mod n'a pas de recette");
        Path photos = dossier.resolve("screenshots");
        // Both shots come from the sechoir trial; their difference shows the rack was drawn
        // differently between them.
        assertTrue(differe(photos.resolve("sechoir_0_vide.png"), photos.resolve("sechoir_2_seize.png"), 280, 280, 580, 440));
        assertNotNull(image(photos.resolve("gestes_2_boire_the_vert_31.png")));
    }

    @Test
    void lEssaiBaristaBatitLeCafePuisLaFiche(@TempDir Path dossier) throws Exception {
        // No play line is given: the barista property alone opens essai_barista, and the level.dat
        // check confirms that world was saved.
        String sortie = Jeu.jouer(dossier, List.of("-Dmorefood_coffee.barista"));
        for (String machine : List.of("torrefacteur", "moulin", "machine", "theiere", "sechoir")) {
            contient(sortie, "[essai barista] morefood_coffee:" + machine + " pose : CONSUME");
        }
        contient(sortie, "[client] playing essai_barista", "PAS DE RECETTE DU TABLEAU",
                "commun {bread=16}", "photo barista_44_comptoir", "[client] stopped");
        assertTrue(Files.exists(dossier.resolve("saves/essai_barista/level.dat")));
        assertNotNull(image(dossier.resolve("screenshots/barista_44_comptoir.png")));

        // The same folder is reused. In fiche mode in world w the trial reports no board around
        // the player, yet still takes its photo.
        sortie = Jeu.jouer(dossier, List.of("-Dmorefood_coffee.barista=fiche"), "play w");
        contient(sortie, "PAS DE TABLEAU autour du joueur", "photo barista_fiche", "[client] stopped");
        assertNotNull(image(dossier.resolve("screenshots/barista_fiche.png")));
    }

    @Test
    void leCarnetOuvreLeLivre(@TempDir Path dossier) throws Exception {
        // The first key 256 changes the picture from p1 to ferme. The second finds no screen open,
        // which gives the expected console line.
        String sortie = Jeu.jouer(dossier, List.of(), "play w", "/give morefood_coffee:carnet", "inv", "use", "shot p0",
                "key 262", "shot p1", "key 256", "shot ferme", "key 256", "quit");
        contient(sortie, "[inv]    Right-click to read the barista's guide.", "[console] use: SUCCESS",
                "[console] no screen for key 256");
        Path photos = dossier.resolve("screenshots");
        assertTrue(differe(photos.resolve("p0.png"), photos.resolve("p1.png"), 0, 0, 854, 480));
        assertTrue(differe(photos.resolve("p1.png"), photos.resolve("ferme.png"), 0, 0, 854, 480));
    }

    @Test
    void leLivreEssaiOuvreLeMondeNomme(@TempDir Path dossier) throws Exception {
        // The first run only creates the world monde so the book trial has one to open.
        Jeu.jouer(dossier, List.of(), "play monde", "quit");
        // livre_essai.txt names the world to open. With it present and no command lines, the
        // client plays that world and takes eight shots.
        Files.writeString(dossier.resolve("livre_essai.txt"), "monde\n");
        String sortie = Jeu.jouer(dossier, List.of());
        contient(sortie, "[client] playing monde", "[client] stopped");
        try (var photos = Files.list(dossier.resolve("screenshots"))) {
            assertEquals(8, photos.count());
        }
        assertTrue(differe(dossier.resolve("screenshots/livre_01.png"), dossier.resolve("screenshots/livre_08.png"),
                0, 0, 854, 480));

        // A name with no world behind it must stop the client without ever reporting playing.
        Files.writeString(dossier.resolve("livre_essai.txt"), "absent\n");
        sortie = Jeu.jouer(dossier, List.of());
        contient(sortie, "[client] stopped");
        assertFalse(sortie.contains("[client] playing"), sortie);
    }
}
