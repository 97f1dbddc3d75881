package com.zennemex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lance le jeu comme ./jouer : le lanceur du jeu de remplacement dans son propre processus, le
 * dossier du jeu pour dossier courant, les lignes de console sur son entrée ; rend ce qu'il écrit.
 */
public final class Jeu {

    private Jeu() {
    }

    /** Les options -D… vont à la JVM, les autres au lanceur. */
    public static String jouer(Path dossier, List<String> options, String... lignes) throws IOException, InterruptedException {
        Files.createDirectories(dossier);
        List<String> commande = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        options.stream().filter(o -> o.startsWith("-D")).forEach(commande::add);
        commande.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", "."));
        options.stream().filter(o -> !o.startsWith("-D")).forEach(commande::add);
        Path sortie = Files.createTempFile("jeu", ".txt");
        Process jeu = new ProcessBuilder(commande).directory(dossier.toFile())
                .redirectErrorStream(true).redirectOutput(sortie.toFile()).start();
        jeu.getOutputStream().write((String.join("\n", lignes) + "\n").getBytes(StandardCharsets.UTF_8));
        jeu.getOutputStream().close();
        if (!jeu.waitFor(300, TimeUnit.SECONDS)) {
            jeu.destroyForcibly();
        }
        return Files.readString(sortie);
    }
}
