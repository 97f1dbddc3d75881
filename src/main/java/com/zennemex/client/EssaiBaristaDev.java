/*
 * Runs an automated client-side test when a system property is set. On each client tick it either
 * plays the short fiche mode or, by default, creates a fresh world, waits, and then plays a queued
 * scenario. scenario fills the shared ETAPES list with steps that aChaqueTick removes one per
 * tick, so a step's position in the list is its timing. Steps that touch the world are handed to
 * the integrated server, which looks up the player there. The building, filling and logging
 * helpers address blocks through b, relative to the origin o that construire sets, and the run
 * ends by stopping the game.
 */
package com.zennemex.client;

import com.zennemex.Cafe;
import com.mojang.logging.LogUtils;
import com.morecubic.port1201.Capabilities;
import com.morecubic.port1201.Caps;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.CraftingInput;
import com.morecubic.port1201.Recettes;
import com.morecubic.port1201.RecipeHolder;
import com.morecubic.port1201.Utilisable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.slf4j.Logger;

/**
 * Banc d'essai du barista : un monde plat, un café construit autour du joueur,
 * puis une série de photos et d'états journalisés.
 *
 * <p>Déclenché par -Dmorefood_coffee.barista.
 */
public final class EssaiBaristaDev {

    private static final String PROPRIETE = "morefood_coffee.barista";
    private static final String NOM = "essai_barista";
    private static final Logger JOURNAL = LogUtils.getLogger();
    /**
     * Scenario queue: one entry is removed and run per client tick after tick 100, so padding the
     * list with empty steps is how delays are expressed.
     */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    private static boolean mondeCree;
    /**
     * attente counts ticks spent waiting before world creation; tick counts ticks with a loaded
     * player and level, and both modes share it.
     */
    private static int attente, tick;
    /**
     * Origin of the bench, set by construire from the player's position; it is null before that
     * step runs, so every use of b must be queued after construire.
     */
    private static BlockPos o;

    // Décalages depuis l'origine du banc.
    private static final int[] TORREFACTEUR = {2, 0, 0};
    private static final int[] MOULIN = {5, 0, 0};
    private static final int[] MACHINE = {6, 0, 0};
    private static final int[] THEIERE = {8, 0, 0};
    private static final int[] SECHOIR = {8, 0, 4};
    private static final int[] COFFRE = {6, 0, 6};
    private static final int[] COFFRE_2 = {8, 0, 6};
    private static final int[] COMMUN = {4, 0, 10};

    /**
     * Offset where the crafted tableau is expected to end up: one block up, on the inner side of
     * the south wall, whose row is z 7.
     */
    private static final int[] TABLEAU = {2, 1, 6};

    private EssaiBaristaDev() {}

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        // Without the property the handler does nothing; with the value fiche it runs the short
        // mode instead of the scenario.
        if (System.getProperty(PROPRIETE) == null) {
            return;
        }
        Minecraft jeu = Minecraft.m_91087_();
        if ("fiche".equals(System.getProperty(PROPRIETE))) {
            fiche(jeu);
            return;
        }
        // Runs only once because of the mondeCree flag. attente grows only while the first three
        // conditions hold, so the world is created after 41 such ticks, not 41 ticks in total.
        if (!mondeCree && jeu.f_91073_ == null && jeu.m_91265_() == null && jeu.f_91080_ != null && ++attente > 40) {
            mondeCree = true;
            creerMonde(jeu);
        }
        if (jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        jeu.f_91066_.f_92126_ = false;
        jeu.m_91300_().m_94919_();
        if (jeu.f_91080_ != null) {
            jeu.m_91152_(null);
        }
        // Counting starts only once the player and level exist, so tick 100 falls 100 ticks into
        // the loaded world; that is when scenario fills the queue, and the first step runs on tick
        // 101.
        tick++;
        if (tick == 100) {
            scenario();
        }
        if (tick > 100 && !ETAPES.isEmpty()) {
            ETAPES.remove(0).run();
        }
    }

    /**
     * Mode « fiche » : clic sur le tableau le plus proche, photo, puis arrêt du jeu.
     */
    private static void fiche(Minecraft jeu) {
        if (jeu.f_91074_ == null || jeu.f_91073_ == null) {
            return;
        }
        jeu.f_91066_.f_92126_ = false;
        tick++;
        // tick 80 clicks, tick 120 takes the photo after the click has had 40 ticks to take
        // effect, and tick 140 ends the game.
        if (tick == 80) {
            maintenant(joueur -> {
                BlockPos p = tableau(joueur);
                if (p != null) {
                    // The click uses the block state at p with no item, hitting the block's centre
                    // on its north face.
                    InteractionResult r = Utilisable.sansObjet(joueur.m_284548_().m_8055_(p),
                            joueur.m_284548_(), joueur,
                            new BlockHitResult(Vec3.m_82512_(p), Direction.NORTH, p, false));
                    JOURNAL.info("[essai barista] clic sur le tableau {} : {}", p.m_123344_(), r);
                }
            });
        }
        if (tick == 120) {
            Screenshot.m_92295_(jeu.f_91069_, "barista_fiche.png", jeu.m_91385_(), message -> {});
            JOURNAL.info("[essai barista] photo barista_fiche, ecran {}", jeu.f_91080_);
        }
        if (tick == 140) {
            jeu.m_91395_();
        }
    }

    private static BlockPos tableau(ServerPlayer joueur) {
        ResourceLocation id = new ResourceLocation("morevillager_townsfolk:tableau");
        // Scans a box 49 by 13 by 49 blocks centred on the player and returns the first block
        // whose registry id matches; null means none was found, and the click is then skipped.
        for (BlockPos p : BlockPos.m_121940_(joueur.m_20183_().m_7918_(-24, -6, -24),
                joueur.m_20183_().m_7918_(24, 6, 24))) {
            if (BuiltInRegistries.f_256975_.m_7981_(joueur.m_284548_().m_8055_(p).m_60734_()).equals(id)) {
                return p.m_7949_();
            }
        }
        JOURNAL.info("[essai barista] PAS DE TABLEAU autour du joueur");
        return null;
    }

    private static void scenario() {
        // Timeline, counted in queue entries: construire, 40 empty ticks, garnir and accrocher on
        // consecutive ticks, then 20 more ticks, then four state logs 201 ticks apart before the
        // first photo.
        surLeServeur(EssaiBaristaDev::construire);
        attendre(40);
        surLeServeur(EssaiBaristaDev::garnir);
        surLeServeur(EssaiBaristaDev::accrocher);
        attendre(20);
        surLeServeur(joueur -> etat(joueur, "tableau accroche"));
        // Each pass adds 200 empty steps and one log, 804 entries in all.
        for (int i = 0; i < 4; i++) {
            attendre(200);
            surLeServeur(joueur -> etat(joueur, "arrivee"));
        }
        vue("barista_00_arrive", 4.5, 3.4, 6.4, 4.5, 0.6, 1.0);

        // Une photo toutes les 300 ticks, et une du comptoir toutes les quatre.
        for (int i = 1; i <= 44; i++) {
            // Each pass takes 300 waits, one log and a 22-entry view. When n is a multiple of 4 it
            // adds another 22 entries, which happens in 11 of the 44 passes.
            attendre(300);
            int n = i;
            surLeServeur(joueur -> etat(joueur, "travail " + n));
            vue(String.format("barista_%02d", n), 4.5, 3.4, 6.4, 4.5, 0.6, 1.0);
            if (n % 4 == 0) {
                vue(String.format("barista_%02d_comptoir", n), 5.5, 2.4, 2.8, 5.5, 0.8, 0.5);
            }
        }
        // Last entry: stops the game once every photo step has run.
        ETAPES.add(() -> Minecraft.m_91087_().m_91395_());
    }

    /**
     * Both b overloads turn an offset from the bench origin into an absolute position. For
     * example, MACHINE {6,0,0} with o at (100,64,200) gives (106,64,200).
     */
    private static BlockPos b(int[] c) {
        return o.m_7918_(c[0], c[1], c[2]);
    }

    private static BlockPos b(int x, int y, int z) {
        return o.m_7918_(x, y, z);
    }

    private static void construire(ServerPlayer joueur) {
        ServerLevel monde = joueur.m_284548_();
        monde.m_7654_().m_129827_(Difficulty.PEACEFUL, true);
        monde.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, monde.m_7654_());
        monde.m_46469_().m_46170_(GameRules.f_46134_).m_46246_(false, monde.m_7654_());
        monde.m_46469_().m_46170_(GameRules.f_46150_).m_46246_(false, monde.m_7654_());
        monde.m_8615_(1500L);
        // The origin sits 4 blocks toward negative x and 3 toward negative z from the player. The
        // room, spanning x -1..9 and z -1..7, therefore encloses the player at offset (4,0,3).
        o = joueur.m_20183_().m_7918_(-4, 0, -3);

        // Clears a box from (-12,-1,-12) to (20,6,20), 33 by 8 by 33 blocks: the layer at y -1
        // gets one block state and every other block gets another.
        for (BlockPos p : BlockPos.m_121940_(b(-12, -1, -12), b(20, 6, 20))) {
            monde.m_7731_(p, p.m_123342_() == o.m_123342_() - 1 ? Blocks.f_50470_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
        }
        // Walls four blocks high, from y 0 to 3, on rows z -1 and z 7 and columns x -1 and x 9, so
        // the inside runs from x 0 to 8 and z 0 to 6.
        for (int y = 0; y <= 3; y++) {
            for (int i = -1; i <= 9; i++) {
                monde.m_7731_(b(i, y, -1), Blocks.f_50287_.m_49966_(), 2);
                monde.m_7731_(b(i, y, 7), Blocks.f_50287_.m_49966_(), 2);
            }
            for (int i = -1; i <= 7; i++) {
                monde.m_7731_(b(-1, y, i), Blocks.f_50287_.m_49966_(), 2);
                monde.m_7731_(b(9, y, i), Blocks.f_50287_.m_49966_(), 2);
            }
        }
        // Ceiling at y 4 and floor at y -1 over the whole footprint; the floor overwrites the
        // layer set by the clearing pass.
        for (int x = -1; x <= 9; x++) {
            for (int z = -1; z <= 7; z++) {
                monde.m_7731_(b(x, 4, z), Blocks.f_50058_.m_49966_(), 2);
                monde.m_7731_(b(x, -1, z), Blocks.f_50741_.m_49966_(), 2);
            }
        }

        // The door goes in after the walls, so its two halves replace the wall blocks at (4,0,7)
        // and (4,1,7).
        BlockState porte = Blocks.f_50484_.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.NORTH);
        monde.m_7731_(b(4, 0, 7), porte.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
        monde.m_7731_(b(4, 1, 7), porte.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);

        for (int x = 0; x <= 1; x++) {
            monde.m_7731_(b(x, 0, 2), Blocks.f_50333_.m_49966_(), 2);
            monde.m_7731_(b(x, 0, 5), Blocks.f_50333_.m_49966_(), 2);
        }
        for (int z = 3; z <= 4; z++) {
            monde.m_7731_(b(2, 0, z), Blocks.f_50650_
                    .m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM), 2);
            for (int x = 0; x <= 1; x++) {
                monde.m_7731_(b(x, 0, z), Blocks.f_49990_.m_49966_(), 3);
            }
        }
        // Les appareils, tous tournés au nord.
        poser(monde, "morefood_coffee:torrefacteur", TORREFACTEUR, Direction.NORTH);
        poser(monde, "morefood_coffee:moulin", MOULIN, Direction.NORTH);
        poser(monde, "morefood_coffee:machine", MACHINE, Direction.NORTH);
        poser(monde, "morefood_coffee:theiere", THEIERE, Direction.NORTH);
        poser(monde, "morefood_coffee:sechoir", SECHOIR, Direction.NORTH);
        // Les trois coffres : deux particuliers et un commun.
        for (int[] c : new int[][]{COFFRE, COFFRE_2, COMMUN}) {
            monde.m_7731_(b(c), Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH), 3);
        }
        // Moves the player to the eye position that vue later uses for the main shots.
        Essai.place(joueur, 4.5, 3.4, 6.4);
    }

    private static void poser(ServerLevel monde, String id, int[] ou, Direction regard) {
        // An id that resolves to Items.f_41852_ is logged as absent, and nothing is placed for it.
        Item objet = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        if (objet == Items.f_41852_) {
            JOURNAL.info("[essai barista] {} absent", id);
            return;
        }
        FakePlayer main = FakePlayerFactory.getMinecraft(monde);
        BlockPos sol = b(ou).m_7495_();
        // The fake player stands 1.5 blocks back from the support block's centre, opposite to
        // regard, and one block above it, taking its yaw from regard. For NORTH that is the
        // support's x+0.5 and z+2.
        main.m_7678_(sol.m_123341_() + 0.5 - regard.m_122429_() * 1.5, sol.m_123342_() + 1,
                sol.m_123343_() + 0.5 - regard.m_122431_() * 1.5, regard.m_122435_(), 40.0F);
        main.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(objet));
        // The item is used on the top face of the block under the target, with the hit at that
        // face's centre, so the device lands in the target cell; the log reads that cell back.
        InteractionResult r = main.m_21205_()
                .m_41661_(new UseOnContext(main, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.m_82512_(sol).m_82520_(0.0, 0.5, 0.0), Direction.UP, sol, false)));
        // Emptying the hand afterwards keeps the next use of the fake player from starting with a
        // leftover stack.
        main.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        JOURNAL.info("[essai barista] {} pose : {} -> {}", id, r, monde.m_8055_(b(ou)));
    }

    /**
     * Remplit les coffres : fournitures du barista, cerises et feuilles, et du
     * pain dans le coffre commun.
     */
    private static void garnir(ServerPlayer joueur) {
        ServerLevel monde = joueur.m_284548_();
        ranger(monde, COFFRE,
                "morefood_coffee:tasse", 24,
                "minecraft:coal", 16,
                "morefood_coffee:cafe_vert", 16,
                "morefood_coffee:porte_filtre", 1,
                "minecraft:bucket", 2,
                "morefood_coffee:pichet_lait", 1,
                "morefood_coffee:pichet_chocolat", 1);
        ranger(monde, COFFRE_2,
                "morefood_crops:cerise_de_cafe", 16,
                "morefood_crops:feuilles_de_the", 16,
                "morefood_coffee:the_noir", 2,
                "morefood_coffee:the_vert", 2);
        ranger(monde, COMMUN,
                "minecraft:bread", 16);
    }

    private static void ranger(ServerLevel monde, int[] ou, Object... quoi) {
        // If there is no item handler at the position, for example when no chest stands there,
        // nothing is stored and the state found there is logged.
        IItemHandler stock = Caps.get(monde, Capabilities.ItemHandler.BLOCK, b(ou), null);
        if (stock == null) {
            JOURNAL.info("[essai barista] RANGEMENT SANS CAPACITE D'OBJETS : {}", monde.m_8055_(b(ou)));
            return;
        }
        // quoi alterne identifiant d'objet et quantité
        for (int i = 0; i < quoi.length; i += 2) {
            // The casts need strict pairs of String then Integer; an odd count or swapped types
            // throws. For example, COFFRE receives seven pairs: 24 of the first id, 16 of the
            // next, and so on.
            Item objet = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation((String) quoi[i]));
            ItemStack reste = ItemHandlerHelper.insertItemStacked(stock, new ItemStack(objet, (int) quoi[i + 1]), false);
            // A non-empty remainder means the storage filled up; an unknown id is reported the
            // same way.
            if (!reste.m_41619_() || objet == Items.f_41852_) {
                JOURNAL.info("[essai barista] {} : {} ne rentre pas", monde.m_8055_(b(ou)).m_60734_(), quoi[i]);
            }
        }
    }

    private static void accrocher(ServerPlayer joueur) {
        ServerLevel monde = joueur.m_284548_();
        // D'abord la recette du tableau.
        CraftingInput entree = CraftingInput.of(2, 1,
                List.of(new ItemStack(Items.f_42487_), new ItemStack(Cafe.ESPRESSO.get())));
        // If no recipe matches, the step ends before anything is placed, and the log asks whether
        // the providing mod is loaded.
        Optional<RecipeHolder<CraftingRecipe>> recette = Recettes.getRecipeFor(monde.m_7465_(),
                RecipeType.f_44107_, entree, monde);
        if (recette.isEmpty()) {
            JOURNAL.info("[essai barista] PAS DE RECETTE DU TABLEAU : Townsfolk est-il la ?");
            return;
        }
        ItemStack tableau = recette.get().value().m_5874_(entree, monde.m_9598_());

        // Puis on l'accroche au mur du fond.
        FakePlayer main = FakePlayerFactory.getMinecraft(monde);
        BlockPos mur = b(TABLEAU).m_121945_(Direction.SOUTH);
        // The fake player stands one block north of and one block below TABLEAU, at yaw 0. It
        // clicks the wall block south of TABLEAU, at offset (2,1,7), half a block north of that
        // block's centre on its north face, so the item lands in the TABLEAU cell.
        main.m_7678_(b(TABLEAU).m_123341_() + 0.5, b(TABLEAU).m_123342_() - 1, b(TABLEAU).m_123343_() - 1.0, 0.0F, 0.0F);
        main.m_21008_(InteractionHand.MAIN_HAND, tableau);
        InteractionResult r = main.m_21205_()
                .m_41661_(new UseOnContext(main, InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.m_82512_(mur).m_82520_(0.0, 0.0, -0.5), Direction.NORTH, mur, false)));
        main.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        JOURNAL.info("[essai barista] tableau {} accroche : {} -> {}",
                tableau.m_41786_().getString(), r, monde.m_8055_(b(TABLEAU)));

        // Raccourci facultatif : appelle « presser » par réflexion si le bloc l'offre.
        BlockEntity be = monde.m_7702_(b(TABLEAU));
        try {
            be.getClass().getMethod("presser", int.class).invoke(be, 20);
        } catch (ReflectiveOperationException | RuntimeException e) {
            JOURNAL.info("[essai barista] pas de raccourci ({}), on attend sa venue", e.toString());
        }
    }

    private static void etat(ServerPlayer joueur, String quand) {
        ServerLevel monde = joueur.m_284548_();
        // Sends the command text as the player, with the source position moved to the centre of
        // offset (4,0,3), the middle of the room's inside.
        monde.m_7654_().m_129892_().m_230957_(
                monde.m_7654_().m_129893_().m_81329_(joueur).m_81348_(Vec3.m_82512_(b(4, 0, 3))),
                "townsfolk etat");
        // Writes one line per call: the non-facing properties of each device, the machine value
        // logged as eau out of 15, and the summed contents of the three chests.
        JOURNAL.info("[essai barista] {} : torrefacteur {} ; moulin {} ; machine {} (eau {}/15) ; theiere {} ; sechoir {} ; coffres {} {} ; commun {}",
                quand, proprietes(monde, TORREFACTEUR), proprietes(monde, MOULIN), proprietes(monde, MACHINE),
                monde.m_8055_(b(MACHINE)).m_60674_(monde, b(MACHINE)), proprietes(monde, THEIERE), proprietes(monde, SECHOIR),
                contenu(monde, COFFRE), contenu(monde, COFFRE_2), contenu(monde, COMMUN));
    }

    private static String proprietes(ServerLevel monde, int[] ou) {
        BlockState etat = monde.m_8055_(b(ou));
        StringBuilder r = new StringBuilder("[");
        // The separator is added only once something follows the opening bracket. A state with
        // only facing yields [], and two properties yield [a=1 b=2].
        for (Property<?> p : etat.m_61147_()) {
            if (!p.m_61708_().equals("facing")) {
                r.append(r.length() > 1 ? " " : "").append(p.m_61708_()).append('=').append(etat.m_61143_(p));
            }
        }
        return r.append(']').toString();
    }

    private static String contenu(ServerLevel monde, int[] ou) {
        IItemHandler stock = Caps.get(monde, Capabilities.ItemHandler.BLOCK, b(ou), null);
        if (stock == null) {
            return "?";
        }
        // Counts are summed per item key and sorted by the TreeMap, so two slots holding 16 and 8
        // of one item print as a single entry of 24; a missing handler gives ?.
        TreeMap<String, Integer> r = new TreeMap<>();
        for (int i = 0; i < stock.getSlots(); i++) {
            ItemStack s = stock.getStackInSlot(i);
            if (!s.m_41619_()) {
                r.merge(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).m_135815_(), s.m_41613_(), Integer::sum);
            }
        }
        return r.toString();
    }

    private static void vue(String nom, double ex, double ey, double ez, double cx, double cy, double cz) {
        // Aims from eye (ex,ey,ez) at target (cx,cy,cz), both relative to o. The 20 empty steps
        // let the server-side move reach the client before the screenshot entry, for 22 queue
        // entries per view.
        surLeServeur(joueur -> Essai.viser(joueur, Vec3.m_82528_(o).m_82520_(cx, cy, cz), Vec3.m_82528_(o).m_82520_(ex, ey, ez)));
        attendre(20);
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), message -> {});
            JOURNAL.info("[essai barista] photo {}", nom);
        });
    }

    /**
     * Delay by padding: n empty steps take n ticks, since one entry runs per tick.
     */
    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> {});
        }
    }

    private static void surLeServeur(Consumer<ServerPlayer> action) {
        // The server action is handed over only when the step runs, not when it is queued.
        ETAPES.add(() -> maintenant(action));
    }

    private static void maintenant(Consumer<ServerPlayer> action) {
        Minecraft jeu = Minecraft.m_91087_();
        IntegratedServer serveur = jeu.m_91092_();
        // The client player's UUID is read on the client thread, but the lookup in the server's
        // player list happens on the server thread; if the player is not found, the action is
        // skipped.
        UUID id = jeu.f_91074_.m_20148_();
        serveur.execute(() -> {
            ServerPlayer joueur = serveur.m_6846_().m_11259_(id);
            if (joueur != null) {
                action.accept(joueur);
            }
        });
    }

    private static void creerMonde(Minecraft jeu) {
        // Deleting in reverse path order removes files before the folders that hold them, so each
        // directory is already empty when its turn comes.
        Path dossier = jeu.f_91069_.toPath().resolve("saves").resolve(NOM);
        try {
            if (Files.exists(dossier)) {
                try (Stream<Path> chemins = Files.walk(dossier)) {
                    chemins.sorted(Comparator.reverseOrder()).forEach(c -> c.toFile().delete());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        GameRules regles = new GameRules();
        regles.m_46170_(GameRules.f_46134_).m_46246_(false, null);
        // Creative mode, peaceful difficulty, fixed seed 420 and one game rule turned off; the
        // world name NOM matches the folder just cleared.
        LevelSettings reglages = new LevelSettings(NOM, GameType.CREATIVE, false, Difficulty.PEACEFUL, true, regles, WorldDataConfiguration.f_244649_);
        jeu.m_231466_().m_233157_(NOM, reglages, new WorldOptions(420L, false, false),
                registres -> registres.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
    }

    private static final class Essai {
        static void place(ServerPlayer joueur, double x, double y, double z) {
            joueur.m_143403_(GameType.SPECTATOR);
            // The y given is eye height, so 1.62 is subtracted to get the feet position: 3.4
            // places the feet at o.y+1.78.
            joueur.m_6021_(o.m_123341_() + x, o.m_123342_() + y - 1.62, o.m_123343_() + z);
        }

        static void viser(ServerPlayer joueur, Vec3 cible, Vec3 oeil) {
            joueur.m_143403_(GameType.SPECTATOR);
            Vec3 d = cible.m_82546_(oeil);
            // 57.2957763671875 : degrés par radian
            float lacet = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * 57.2957763671875) - 90.0F;
            float tangage = (float) (-Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * 57.2957763671875);
            // Eye height 1.62 is subtracted here too, so the camera sits at oeil.
            joueur.m_8999_(joueur.m_284548_(), oeil.f_82479_, oeil.f_82480_ - 1.62, oeil.f_82481_, lacet, tangage);
        }
    }
}
