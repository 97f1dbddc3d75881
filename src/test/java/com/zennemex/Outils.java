package com.zennemex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;

/** Outils des essais : une partie au lanceur (monde « w »), ou un monde en mémoire. */
final class Outils {

    static final String ICI = " 0 -60 2";

    private Outils() {
    }

    /** Ouvre le monde w, joue les lignes (une ligne peut en porter plusieurs) puis quitte. */
    static String jouer(Path dossier, String... lignes) throws Exception {
        List<String> tout = new ArrayList<>(List.of("play w"));
        tout.addAll(List.of(lignes));
        tout.add("quit");
        return Jeu.jouer(dossier, List.of(), tout.toArray(String[]::new));
    }

    /** Un clic suivi du temps de son geste. */
    static String g(String ligne) {
        return ligne + "\nwait 11";
    }

    /** Plusieurs gestes de suite. */
    static String g(int fois, String ligne) {
        return String.join("\n", java.util.Collections.nCopies(fois, g(ligne)));
    }

    static String donner(String... objets) {
        return String.join("\n", List.of(objets).stream().map(o -> "/give " + (o.contains(":") ? o : "morefood_coffee:" + o)).toList());
    }

    static void voit(String sortie, String... morceaux) {
        for (String m : morceaux) {
            assertTrue(sortie.contains(m), m + " absent de :\n" + sortie);
        }
    }

    /** Un monde plat neuf, le mod chargé. */
    static ServerLevel monde(Path dossier) {
        charger();
        return new MinecraftServer(dossier, "w").m_129783_();
    }

    /** Le mod chargé, ses textes compris. */
    static void charger() {
        Bootstrap.bootStrap();
        ModLoader.loadMods();
        Language.load();
    }

    static Block bloc(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(Cafe.MODID, id));
    }

    /** Une étiquette NBT : clés et valeurs alternées (int, float, long, boolean ou texte). */
    static CompoundTag nbt(Object... cv) {
        CompoundTag t = new CompoundTag();
        for (int i = 0; i < cv.length; i += 2) {
            String k = (String) cv[i];
            Object v = cv[i + 1];
            if (v instanceof Integer n) t.m_128405_(k, n);
            else if (v instanceof Float f) t.m_128350_(k, f);
            else if (v instanceof Long l) t.m_128356_(k, l);
            else if (v instanceof Boolean b) t.m_128379_(k, b);
            else t.m_128359_(k, v.toString());
        }
        return t;
    }

    /** Les objets tombés au sol, « n id » chacun. */
    static List<String> tombes(ServerLevel monde) {
        List<String> vus = new ArrayList<>();
        for (Entity e : monde.getEntities()) {
            if (e instanceof ItemEntity o) {
                vus.add(o.m_32055_().m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(o.m_32055_().m_41720_()).m_135815_());
            }
        }
        return vus;
    }

    static BlockPos pos(int x, int z) {
        return new BlockPos(x, -60, z);
    }
}
