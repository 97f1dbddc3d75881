/*
 * Runs scripted in-game tests chosen by a system property. Once a player and level exist, it turns
 * each named test into a queue of small steps, then plays one step per tick. A step either acts on
 * the client (selecting a hotbar slot, clicking a block, crouching, taking a screenshot) or,
 * through serveur, hands a ServerPlayer action to the integrated server. The first server step of
 * a test writes block positions into one-element arrays that later steps read, so queue order is
 * what carries state between steps. preparer resets a fixed sandbox around a shared origin before
 * each test, and the last queued step stops the game.
 */
package com.zennemex.client;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
import com.zennemex.Torrefaction;
import com.zennemex.espresso.MachineBlock;
import com.zennemex.espresso.MoulinBlock;
import com.zennemex.espresso.PorteFiltreItem;
import com.zennemex.livre.LivreEcran;
import com.zennemex.meuble.MeubleBlock;
import com.zennemex.the.TheiereBlock;
import com.zennemex.torrefacteur.TorrefacteurBlock;
import com.zennemex.torrefacteur.TorrefacteurBlockEntity;
import com.morecubic.port1201.ClientTickEvent;
import com.morecubic.port1201.Recettes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Essai pilote par proprieté : `runClient -Dmorefood_coffee.essai=sechoir` ou `=cafeier`
// `=torrefacteur`. Rien ne tourne sans cette proprieté.
//
// Chaque essai est déposé sous forme d'étapes dans une file, dont une seule est jouée à
// chaque tick client ; ce qui touche au monde est confié au serveur intégré.
public final class Essais {

    /**
     * Name of the JVM property read on every tick; its value is a comma-separated list of test
     * names matched in the switch below.
     */
    private static final String PROPRIETE = "morefood_coffee.essai";
    /**
     * FIFO of pending steps: builders append at the end and the tick handler removes index 0. Only
     * the client tick thread touches it, because serveur only appends a step that forwards to the
     * server when it runs. Its length is the run time in ticks: attendre(10) adds ten no-op
     * entries, so ten ticks.
     */
    private static final List<Runnable> ETAPES = new ArrayList<>();
    /**
     * Counts ticks only while the property is set and a player and level are present; the tests
     * are queued on the tick where it reaches exactly 80.
     */
    private static int tick;
    // L'origine est retenue d'un essai à l'autre : chacun retrouve son bac à sable au même endroit.
    private static BlockPos origine;

    private Essais() {}

    /**
     * The method is reached through the event bus annotation and is not called from this class, so
     * the unused warning is silenced.
     */
    @SuppressWarnings("unused")
    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        // Sans proprieté, l'essai ne fait rien : le jeu ne change pas de comportement.
        String nom = System.getProperty(PROPRIETE);
        Minecraft jeu = Minecraft.m_91087_();
        // Before a world is loaded the handler returns without counting, so the 80-tick delay
        // starts once a player and level exist.
        if (nom == null || jeu.f_91074_ == null || jeu.f_91073_ == null) return;

        jeu.f_91066_.f_92126_ = false;
        // Any open screen is closed on each tick except LivreEcran, so menus cannot stall the
        // script while the carnet test keeps its book open.
        if (jeu.f_91080_ != null && !(jeu.f_91080_ instanceof LivreEcran)) jeu.m_91152_(null);

        tick++;
        // Après le chargement, les essais demandés sont mis en file.
        if (tick == 80) {
            // Des essais peuvent s'enchaîner en une seule capture : `sechoir,torrefacteur`.
            for (String n : nom.split(",")) {
                // preparer is queued before every name, even an unknown one, so chained tests each
                // start from the same cleared sandbox.
                preparer();
                switch (n) {
                    case "sechoir" -> sechoir();
                    case "cafeier" -> cafeier();
                    case "torrefacteur" -> torrefacteur();
                    case "espresso" -> espresso();
                    case "theiere" -> theiere();
                    case "gestes" -> gestes();
                    case "objets" -> objets();
                    case "carnet" -> carnet();
                    // Logs each recipe whose namespace starts with "morefood_" together with its
                    // m_8043_ result; the lookup runs on the server through serveur.
                    case "recettes" -> serveur(
                            j -> Recettes.getRecipes(j.m_20194_().m_129894_()).stream()
                                    .filter(r -> r.id().m_135827_().startsWith("morefood_"))
                                    .forEach(r -> journal("recette " + r.id() + " -> "
                                            + r.value().m_8043_(j.m_9236_().m_9598_()))));
                    // An unknown name only writes a log line; the sandbox reset already queued for
                    // it still runs.
                    default -> journal("essai inconnu : " + n);
                }
            }
            // Le jeu est arrêté en tout dernier.
            ETAPES.add(jeu::m_91395_);
        }
        // Queueing and playing cannot share a tick, so the first step runs at tick 81. A step that
        // forwards work to the server does not wait for it, and the empty steps from attendre
        // leave the server time to act.
        if (tick > 80 && !ETAPES.isEmpty()) ETAPES.remove(0).run();
    }

    //  Le séchoir, tout son cycle

    private static void sechoir() {
        // Lambdas queued now must read a position that only exists once the first server step
        // runs. Every later step reads lit[0] at its own run time.
        BlockPos[] lit = new BlockPos[1];
        BlockPos[] the = new BlockPos[1];
        serveur(j -> {
            BlockPos o = j.m_20183_();
            lit[0] = o.m_7918_(0, 0, -2);
            the[0] = o.m_7918_(2, 0, -2);
            j.m_284548_().m_7731_(lit[0], Cafe.SECHOIR.get().m_49966_(), 3);
            j.m_284548_().m_7731_(the[0], Cafe.SECHOIR.get().m_49966_(), 3);
            // placer leaves the player in creative mode in front of lit, ready for the first
            // click.
            placer(j, lit[0]);
        });
        attendre(10);
        dessus(lit, "sechoir_0_vide");

        Item cerise = objet("morefood_crops:cerise_de_cafe");
        Item feuille = objet("morefood_crops:feuilles_de_the");

        // One click with no wait, then six shots five ticks apart, so the photos cover the 30
        // ticks after the click.
        cliquer(lit, cerise, 1, 0);
        for (int f = 0; f < 6; f++) {
            attendre(5);
            photo("sechoir_1_etale_" + f);
        }
        // Each click costs five steps plus its wait, so three clicks with 34 ticks each span 3 ×
        // 39 = 117 ticks.
        cliquer(lit, cerise, 3, 34);
        dessus(lit, "sechoir_2_seize");

        // An empty-hand click on the loaded rack, filmed as ten shots four ticks apart.
        cliquer(lit, null, 1, 0);
        for (int f = 0; f < 10; f++) {
            attendre(4);
            photo("sechoir_3_rateau_" + f);
        }
        cliquer(the, feuille, 4, 34);
        dessus(the, "sechoir_4_the_frais");

        // avancer writes the "avance" float into the block-entity tag, so each drying stage is
        // photographed without waiting for real progress.
        avancer(lit, 0.5F);
        avancer(the, 1.0F);
        dessus(lit, "sechoir_5_cafe_moitie");
        dessus(the, "sechoir_6_the_fletri");
        avancer(lit, 1.0F);
        avancer(the, 2.5F);
        dessus(lit, "sechoir_7_cafe_sec");
        dessus(the, "sechoir_8_the_noir");

        // Crouch is held for both empty-hand clicks and released afterwards; the bag log shows
        // what these clicks returned.
        accroupi(true);
        cliquer(lit, null, 1, 40);
        cliquer(the, null, 1, 40);
        accroupi(false);
        serveur(j -> journal("sac apres le sechoir : " + sac(j)));
    }

    //  Le torrefacteur
    //
    // Les états de la machine sont forcés par ses données : l'essai n'attend pas que le feu
    // monte ou que le grain avance de lui-même.

    private static void torrefacteur() {
        // The same one-element-array pattern: machine and bac are only known after the first
        // server step runs.
        BlockPos[] machine = new BlockPos[1];
        BlockPos[] bac = new BlockPos[1];
        serveur(j -> {
            BlockPos o = j.m_20183_();
            machine[0] = o.m_7918_(0, 0, -2);
            BlockState etat = Cafe.TORREFACTEUR.get().m_49966_().m_61124_(TorrefacteurBlock.FACING, Direction.SOUTH);
            j.m_284548_().m_7731_(machine[0], etat, 3);
            // poserLaPartie adds the roaster's second block. bac is the neighbour in the direction
            // versLaPartie gives for this state, and it is clicked on its own at the end.
            Cafe.TORREFACTEUR.get().poserLaPartie(j.m_284548_(), machine[0], etat);
            bac[0] = machine[0].m_121945_(MeubleBlock.versLaPartie(etat));
            placer(j, machine[0]);
        });
        attendre(10);
        large(machine, "torref_0_froid");

        cliquer(machine, Items.f_41837_, 3, 30);
        cliquer(machine, Items.f_42409_, 1, 10);
        cliquer(machine, Cafe.CAFE_VERT.get(), 1, 0);
        for (int f = 0; f < 6; f++) {
            attendre(5);
            photo("torref_1_verse_" + f);
        }
        cliquer(machine, Cafe.CAFE_VERT.get(), 1, 34);
        cliquer(machine, null, 1, 30);
        // The state is logged before any heat is forced, to record how the machine answers while
        // cold.
        serveur(j -> journal("trop froid ? " + etatTorref(j, machine[0])));

        // chaleur is written as 232 directly into the entity tag instead of letting the fire raise
        // it.
        charger(machine, t -> t.m_128350_("chaleur", 232));
        large(machine, "torref_2_feu_tremie");

        cliquer(machine, null, 1, 40);
        serveur(j -> journal("charge : " + etatTorref(j, machine[0])));
        hublot(machine, "torref_3_hublot_vert");

        // Each forced value is followed by a hublot shot, which runs 19 ticks after the write.
        charger(machine, t -> t.m_128350_("avance", 0.30F));
        hublot(machine, "torref_4_hublot_jaune");

        // avance is set just below 0.5, and the world then runs 80 ticks on its own before the
        // state is logged and the drum is clicked.
        charger(machine, t -> t.m_128350_("avance", 0.495F));
        attendre(80);
        serveur(j -> journal("apres le premier crac : " + etatTorref(j, machine[0])));
        cliquer(machine, null, 1, 50);
        charger(machine, t -> t.m_128350_("avance", 0.70F));

        large(machine, "torref_5_fumee");
        accroupi(true);
        cliquer(machine, null, 1, 15);
        accroupi(false);

        // La coulée est filmée de trois quarts, depuis un point fixe.
        serveur(j -> {
            j.m_143403_(GameType.SPECTATOR);
            j.f_8906_.m_9774_(machine[0].m_123341_() + 2.2, machine[0].m_123342_() + 1.4, machine[0].m_123343_() + 2.6, 150, 30);
        });
        // Fourteen shots five ticks apart, with two-digit indices so the files sort in order.
        for (int f = 0; f < 14; f++) {
            attendre(5);
            photo(String.format("torref_6_coulee_%02d", f));
        }

        large(machine, "torref_7_bac_fume");
        serveur(j -> journal("decharge : " + etatTorref(j, machine[0])));
        // One click on the tray, then 220 ticks of running world between the smoking and cold
        // shots, before the final collecting click.
        cliquer(bac, null, 1, 10);
        attendre(220);
        large(machine, "torref_8_bac_froid");
        cliquer(bac, null, 1, 40);
        serveur(j -> journal("sac apres le torrefacteur : " + sac(j) + " ; " + etatTorref(j, machine[0])));
    }

    //  La machine à espresso, de la tasse au cappuccino

    private static void espresso() {
        BlockPos[] moulin = new BlockPos[1];
        BlockPos[] machine = new BlockPos[1];
        serveur(j -> {
            BlockPos o = j.m_20183_();
            moulin[0] = o.m_7918_(-1, 0, -2);
            machine[0] = o.m_7918_(1, 0, -2);
            // Both blocks face south, toward the spot where placer stands the player at z + 1.75.
            j.m_284548_().m_7731_(moulin[0], Cafe.MOULIN.get().m_49966_().m_61124_(MoulinBlock.FACING, Direction.SOUTH), 3);
            j.m_284548_().m_7731_(machine[0], Cafe.MACHINE.get().m_49966_().m_61124_(MachineBlock.FACING, Direction.SOUTH), 3);
            placer(j, moulin[0]);
        });
        attendre(10);
        large(moulin, "espresso_0_ensemble");

        // Two full-stack clicks of CAFE_CORSE load the grinder before the portafilter click.
        cliquer(moulin, Cafe.CAFE_CORSE.get(), 2, 34);
        dessus(moulin, "espresso_1_tremie");

        cliquer(moulin, Cafe.PORTE_FILTRE.get(), 1, 0);
        for (int f = 0; f < 10; f++) {
            attendre(5);
            photo("espresso_2_dose_" + f);
        }
        // The held stack and its tag are logged, showing what the dose left on the portafilter.
        serveur(j -> journal("main apres la dose : " + j.m_21205_()
                + " " + j.m_21205_().m_41783_()));

        // Tasser la dose sur le moulin.
        garder(moulin, 0);
        // garder clicks with whatever the dose click left in slot 0 and does not refill the slot,
        // so the same portafilter goes on to tamping.
        for (int f = 0; f < 9; f++) {
            attendre(5);
            photo("espresso_3_tasse_" + f);
        }

        // Le porte-filtre tassé est mis de côté le temps de remplir la chaudière, puis repris en main.
        serveur(j -> {
            journal("main apres le tassage : " + j.m_21205_());
            // placer moves the player to the machine while the tamped portafilter is still in
            // hand.
            placer(j, machine[0]);
        });
        attendre(5);
        // One extra empty step, the same as attendre(1).
        ETAPES.add(() -> {});
        // The cliquer below runs ranger, which moves slot 0 into the bag. A copy of the tamped
        // portafilter is therefore parked first in slot 1, which ranger does not touch.
        serveur(j -> j.m_150109_().m_6836_(1, j.m_21205_().m_41777_()));
        cliquer(machine, Items.f_42447_, 1, 36);
        charger(machine, t -> t.m_128350_("chauffe", 1f));
        // The parked copy is taken out of slot 1 and overwrites whatever the water click left in
        // slot 0, so the next garder locks in the tamped portafilter.
        serveur(j -> j.m_150109_().m_6836_(0, j.m_150109_().m_8016_(1)));
        attendre(3);

        // Extraction : enclencher le porte-filtre, puis servir la tasse.
        garder(machine, 0);
        for (int f = 0; f < 6; f++) {
            attendre(5);
            photo("espresso_4_enclenche_" + f);
        }
        // A cup goes under the machine, then an empty-hand click. Each grille costs 19 steps and
        // each loop adds one wait, so the twelve frames span 12 × 20 = 240 ticks.
        cliquer(machine, Cafe.TASSE.get(), 1, 30);
        cliquer(machine, null, 1, 14);
        for (int f = 0; f < 12; f++) {
            grille(machine, String.format("espresso_5_coule_%02d", f));
            attendre(1);
        }

        attendre(20);
        grille(machine, "espresso_6_espresso");
        // Two crouched empty-hand clicks, 30 ticks apart; the bag is logged after them.
        accroupi(true);
        cliquer(machine, null, 1, 30);
        cliquer(machine, null, 1, 30);
        accroupi(false);
        serveur(j -> journal("sac apres l'espresso : " + sac(j)));

        // A fresh MARC portafilter of the CORSE roast is used in the air, so the knock gesture
        // does not depend on what the machine handed back.
        utiliserPile(() -> PorteFiltreItem.pile(PorteFiltreItem.Etat.MARC, Torrefaction.CORSE), 0);
        for (int f = 0; f < 6; f++) {
            attendre(5);
            photo("espresso_7_taper_" + f);
        }
        serveur(j -> journal("apres avoir tape : main " + j.m_21205_()
                + " ; " + sac(j)));

        // The second drink starts from a ready-tamped MEDIUM portafilter built by the supplier,
        // skipping the grinder.
        cliquerPile(machine, () -> PorteFiltreItem.pile(PorteFiltreItem.Etat.TASSE,
                Torrefaction.MEDIUM), 1, 40);
        cliquer(machine, Cafe.TASSE.get(), 1, 30);
        cliquer(machine, null, 1, 120);
        // The milk jug click has no wait, so six shots at eight-tick spacing cover the first 48
        // ticks.
        cliquer(machine, Cafe.PICHET_LAIT.get(), 1, 0);
        for (int f = 0; f < 6; f++) {
            attendre(8);
            photo("espresso_8_mousse_" + f);
        }
        attendre(20);
        serveur(j -> journal("main apres la buse : " + j.m_21205_()));

        garder(machine, 0);
        for (int f = 0; f < 8; f++) {
            attendre(5);
            photo("espresso_9_verse_" + f);
        }
        attendre(20);
        grille(machine, "espresso_10_coeur");

        accroupi(true);
        cliquer(machine, null, 1, 30);
        accroupi(false);
        serveur(j -> journal("sac apres le cappuccino : " + sac(j)));

        // The player turns in place to yaw 180 and pitch 10, so the drinking gesture is framed
        // from the front.
        serveur(j -> j.f_8906_.m_9774_(
                j.m_20185_(), j.m_20186_(), j.m_20189_(), 180, 10));
        // A fresh cappuccino stack is drunk, not the one just made.
        utiliserPile(() -> Boisson.CAPPUCCINO.tasse(Torrefaction.MEDIUM), 0);
        for (int f = 0; f < 14; f++) {
            attendre(5);
            photo(String.format("espresso_11_boire_%02d", f));
        }
        attendre(10);
        serveur(j -> journal("apres avoir bu : main " + j.m_21205_()
                + ", effets " + j.m_21220_()));
    }

    //  La théière

    private static void theiere() {
        BlockPos[] pot = new BlockPos[1];
        serveur(j -> {
            BlockPos o = j.m_20183_();
            pot[0] = o.m_7918_(0, 0, -2);
            j.m_284548_().m_7731_(pot[0], Cafe.THEIERE.get().m_49966_()
                    .m_61124_(TheiereBlock.FACING, Direction.SOUTH), 3);
            // placer leaves the player in front of the teapot for the clicks that follow.
            placer(j, pot[0]);
        });
        attendre(10);
        face(pot, "theiere_0_vide");
        cliquer(pot, Items.f_42447_, 1, 36);
        cliquer(pot, Items.f_42409_, 1, 10);
        face(pot, "theiere_1_eau");
        // chaleur is forced to 90 after the water clicks. The leaves click has no wait, so the
        // eight shots that follow capture it.
        charger(pot, t -> t.m_128350_("chaleur", 90));
        cliquer(pot, Cafe.THE_NOIR.get(), 1, 0);
        for (int f = 0; f < 8; f++) {
            attendre(5);
            photo("theiere_2_feuilles_" + f);
        }
        face(pot, "theiere_3_infuse_debut");
        // infusion is forced to 0.5 and then to 1.0, with a face shot after each write.
        charger(pot, t -> t.m_128350_("infusion", 0.5F));
        face(pot, "theiere_4_infuse_moitie");
        charger(pot, t -> t.m_128350_("infusion", 1.0F));
        face(pot, "theiere_5_infuse");
        cliquer(pot, Cafe.TASSE.get(), 1, 0);
        for (int f = 0; f < 8; f++) {
            attendre(4);
            photo("theiere_6_sert_" + f);
        }
        // A second cup click with a 44-tick wait; the bag log then shows the cups served.
        cliquer(pot, Cafe.TASSE.get(), 1, 44);
        serveur(j -> journal("sac apres la theiere : " + sac(j)));
    }

    //  Les gestes en main : tasser, taper, boire

    private static void gestes() {
        serveur(j -> {
            // No block is involved, so instead of placer the player is set to survival and pitched
            // 20 degrees down in place.
            j.m_143403_(GameType.SURVIVAL);
            j.f_8906_.m_9774_(j.m_20185_(), j.m_20186_(), j.m_20189_(), 180, 20);
        });
        attendre(10);
        utiliserPile(() -> PorteFiltreItem.pile(PorteFiltreItem.Etat.DOSE, Torrefaction.BLOND), 0);
        for (int f = 0; f < 9; f++) {
            attendre(5);
            photo("gestes_0_tasser_" + f);
        }
        utiliserPile(() -> PorteFiltreItem.pile(PorteFiltreItem.Etat.MARC, Torrefaction.BLOND), 0);
        for (int f = 0; f < 6; f++) {
            attendre(5);
            photo("gestes_1_taper_" + f);
        }
        // Each drink is used once and filmed as 32 shots four ticks apart (128 ticks). The file
        // names embed the lower-cased constant, e.g. gestes_2_boire_espresso_05.
        for (Boisson b : new Boisson[] { Boisson.ESPRESSO, Boisson.CAPPUCCINO, Boisson.THE_VERT }) {
            utiliserPile(() -> b.tasse(Torrefaction.BLOND), 0);
            for (int f = 0; f < 32; f++) {
                attendre(4);
                photo(String.format("gestes_2_boire_%s_%02d", b.name().toLowerCase(), f));
            }
            attendre(10);
            serveur(j -> journal("apres avoir bu : main " + j.m_21205_()
                    + ", effets " + j.m_21220_()));
        }
    }

    //  Les objets, un par un, puis les machines posées en rang

    private static void objets() {
        // Nine suppliers, one per hotbar slot 0 to 8; each stack is built inside the server step
        // when it runs.
        List<Supplier<ItemStack>> piles = List.of(
                () -> new ItemStack(Cafe.TASSE.get()),
                () -> Boisson.ESPRESSO.tasse(Torrefaction.CORSE),
                () -> Boisson.CAPPUCCINO.tasse(Torrefaction.MEDIUM),
                () -> Boisson.THE_VERT.tasse(null),
                () -> PorteFiltreItem.pile(PorteFiltreItem.Etat.DOSE, Torrefaction.BLOND),
                () -> new ItemStack(Cafe.PICHET_LAIT_MOUSSE.get()),
                () -> new ItemStack(Cafe.TORREFACTEUR_OBJET.get()),
                () -> new ItemStack(Cafe.MACHINE_OBJET.get()),
                () -> new ItemStack(Cafe.THEIERE_OBJET.get()));
        // Chaque objet est mis dans la barre, puis pris en main tour à tour.
        serveur(j -> {
            j.m_143403_(GameType.SURVIVAL);
            for (int i = 0; i < piles.size(); i++) j.m_150109_().m_6836_(i, piles.get(i).get());
            j.f_8906_.m_9774_(j.m_20185_(), j.m_20186_(), j.m_20189_(), 180, 25);
        });
        attendre(20);
        for (int i = 0; i < piles.size(); i++) {
            // A per-iteration copy, because the lambda needs an effectively final index.
            int c = i;
            // Selecting the slot on the client is enough; the server step has already filled the
            // slots.
            ETAPES.add(() -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = c);
            attendre(14);
            photo("objets_" + i);
        }

        // Un rang de blocs tournés vers le joueur, le torrefacteur en bout de rang.
        serveur(j -> {
            BlockPos o = j.m_20183_();
            // The offsets i * 2 − 3 put the four blocks at x −3, −1, 1 and 3, three blocks north
            // of the origin; the roaster and its second part go at x 4.
            Block[] blocs = { Cafe.SECHOIR.get(), Cafe.MOULIN.get(), Cafe.MACHINE.get(), Cafe.THEIERE.get() };
            for (int i = 0; i < blocs.length; i++) {
                BlockState etat = blocs[i].m_49966_();
                // Only states that have the property f_61374_ are turned south; the others keep
                // their default state.
                if (etat.m_61138_(BlockStateProperties.f_61374_))
                    etat = etat.m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH);
                j.m_284548_().m_7731_(o.m_7918_(i * 2 - 3, 0, -3), etat, 3);
            }
            BlockState torref = Cafe.TORREFACTEUR.get().m_49966_().m_61124_(TorrefacteurBlock.FACING, Direction.SOUTH);
            j.m_284548_().m_7731_(o.m_7918_(4, 0, -3), torref, 3);
            Cafe.TORREFACTEUR.get().poserLaPartie(j.m_284548_(), o.m_7918_(4, 0, -3), torref);
            j.m_143403_(GameType.SPECTATOR);
            // Spectator camera one block east of the origin and 2.5 south, looking back at the
            // row.
            j.f_8906_.m_9774_(o.m_123341_() + 1, o.m_123342_() + 1.6, o.m_123343_() + 2.5, 180, 18);
        });
        attendre(30);
        photo("objets_machines");
    }

    //  Le carnet dans l'interface

    private static void carnet() {
        // The book screen is opened directly on the client, with no block or item involved.
        ETAPES.add(() -> LivreEcran.ouvrir("morefood_coffee"));
        // Feuilleté page à page : une touche flèche droite par page.
        attendre(20);
        // Each page costs 11 steps: a shot, 3 ticks, a key event sent to the current screen, then
        // 6 ticks. So 16 pages span 176 ticks after the first 20.
        for (int k = 0; k < 16; k++) {
            photo(String.format("carnet_%02d", k));
            attendre(3);
            ETAPES.add(() -> Minecraft.m_91087_().f_91080_.m_7933_(262, 0, 0));
            attendre(6);
        }
        // The screen is closed at the end, so a chained test does not start with the book open.
        ETAPES.add(() -> Minecraft.m_91087_().m_91152_(null));
    }

    // Un clic sur le bloc avec l'emplacement 0 en main, sans rien y remettre.
    private static void garder(BlockPos[] ou, int entre) {
        // Forces slot 0 and sends a use-on-block aimed 0.3 above the block centre on its top face.
        // Unlike cliquerPile, nothing is put into slot 0 first.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            jeu.f_91074_.m_150109_().f_35977_ = 0;
            jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND, new BlockHitResult(
                    Vec3.m_82512_(ou[0]).m_82520_(0, 0.3, 0), Direction.UP, ou[0], false));
        });
        attendre(entre);
    }

    private static void grille(BlockPos[] ou, String nom) {
        // Low, close framing: camera at x + 0.5, y − 1.05, z + 1.15, yaw 180, pitch 12.
        vue(ou, nom, 0.5, -1.05, 1.15, 180, 12);
    }

    private static String etatTorref(ServerPlayer j, BlockPos ou) {
        // Returns "pas de torrefacteur" when the block entity at ou is missing or of another type;
        // otherwise chaleur is rounded to whole degrees.
        return j.m_9236_().m_7702_(ou) instanceof TorrefacteurBlockEntity t
                ? Math.round(t.chaleur()) + " degres, foyer " + t.combustible()
                        + ", tremie " + t.tremie() + ", tambour " + t.tambour() + " a " + t.avance()
                        + ", bac " + t.bac() + " (" + t.refroidi() + ")"
                : "pas de torrefacteur";
    }

    private static void large(BlockPos[] ou, String nom) {
        // Wide three-quarter framing from x + 2.3, y + 0.9, z + 3.4, at yaw 145 and pitch 22.
        vue(ou, nom, 2.3, 0.9, 3.4, 145, 22);
    }

    private static void hublot(BlockPos[] ou, String nom) {
        // Front framing just below the top of the block, for the roaster's window.
        vue(ou, nom, 0.5, -0.1, 1.45, 180, 15);
    }

    //  Le cafeier, à tous ses stades

    private static void cafeier() {
        BlockPos[] pied = new BlockPos[1];
        serveur(j -> {
            BlockPos o = j.m_20183_();
            pied[0] = o.m_7918_(0, 0, -3);
            // The plant is looked up by id, so this class needs no compile-time link to the block.
            Block cafeier = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("morefood_crops:cafeier"));
            // Un pied par stade, de 0 à 4, chacun sur son propre sol.
            for (int s = 0; s <= 4; s++) {
                // s * 2 − 4 puts stages 0 to 4 at x −4, −2, 0, 2 and 4, so pied, at x 0, holds
                // stage 2.
                BlockPos p = o.m_7918_(s * 2 - 4, 0, -3);
                // Each plant's own ground block, Blocks.f_50440_, is placed just below it before
                // the plant itself.
                j.m_284548_().m_7731_(p.m_7495_(), Blocks.f_50440_.m_49966_(), 3);
                BlockState etat = cafeier.m_49966_();
                // The stage is set by finding a property named "stade". If none exists, the
                // default state is placed unchanged.
                for (Property<?> propriete : etat.m_61147_()) {
                    if (propriete.m_61708_().equals("stade")) etat = avec(etat, propriete, String.valueOf(s));
                }
                j.m_284548_().m_7731_(p, etat, 3);
            }
            j.m_143403_(GameType.SPECTATOR);
            j.f_8906_.m_9774_(o.m_123341_() + 0.5, o.m_123342_() + 1.2, o.m_123343_() + 3.5, 180, 8);
        });
        attendre(30);
        photo("cafeier_0_stades");
        serveur(j -> j.f_8906_.m_9774_(pied[0].m_123341_() + 0.5, pied[0].m_123342_() + 1, pied[0].m_123343_() + 1.9, 180, 10));
        attendre(20);
        photo("cafeier_1_cerises");
        serveur(j -> {
            j.m_143403_(GameType.CREATIVE);
            j.f_8906_.m_9774_(pied[0].m_123341_() + 0.5, pied[0].m_123342_(), pied[0].m_123343_() + 1.75, 180, 20);
        });
        // An empty-hand click on the stage-2 plant in creative mode. The item entities within two
        // blocks of it are then logged as the harvest.
        cliquer(pied, null, 1, 10);
        serveur(j -> {
            for (ItemEntity e : j.m_284548_().m_45976_(ItemEntity.class, new AABB(pied[0]).m_82400_(2)))
                journal("cueilli : " + e.m_32055_());
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static BlockState avec(BlockState etat, Property propriete, String valeur) {
        // m_6215_ parses the string against the property; a value it does not list makes
        // orElseThrow throw, for example a stage number outside the property's range.
        return etat.m_61124_(propriete, (Comparable) propriete.m_6215_(valeur).orElseThrow());
    }

    private static Item objet(String id) {
        Item objet = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        // A comparison with Items.f_41852_ marks an id the registry did not resolve; the item is
        // still returned and only a log line is written.
        if (objet == Items.f_41852_) journal("objet absent : " + id + " (MoreFood: Crops n'est pas dans run/mods ?)");
        return objet;
    }

    private static void placer(ServerPlayer j, BlockPos bloc) {
        // Creative mode, then a move to x + 0.5, y, z + 1.75 with yaw 180, facing north toward the
        // block.
        j.m_143403_(GameType.CREATIVE);
        // Devant le bloc, le regard baissé sur lui.
        j.f_8906_.m_9774_(bloc.m_123341_() + 0.5, bloc.m_123342_(), bloc.m_123343_() + 1.75, 180, 52);
    }

    private static void charger(BlockPos[] ou, Consumer<CompoundTag> remplir) {
        serveur(j -> {
            BlockEntity be = j.m_9236_().m_7702_(ou[0]);
            // A missing block entity only writes a log line; the edit is skipped and the queue
            // carries on.
            if (be == null) { journal("pas de bloc-entite en " + ou[0]); return; }
            // The tag from m_187482_ is edited by remplir and read back through m_142466_. m_6596_
            // then runs, and m_7260_ with the same state as old and new, so the edited data
            // reaches the client.
            CompoundTag t = be.m_187482_();
            remplir.accept(t);
            be.m_142466_(t);
            be.m_6596_();
            j.m_9236_().m_7260_(ou[0], be.m_58900_(), be.m_58900_(), 3);
        });
    }

    private static void avancer(BlockPos[] ou, float avance) {
        // Only the "avance" key is written; the other saved fields are read back unchanged.
        charger(ou, t -> t.m_128350_("avance", avance));
    }

    private static void accroupi(boolean oui) {
        // Sets the crouch key state on the client; it stays held until accroupi(false) and then 3
        // ticks pass.
        ETAPES.add(() -> Minecraft.m_91087_().f_91066_.f_92090_.m_7249_(oui));
        attendre(3);
    }

    private static void dessus(BlockPos[] ou, String nom) {
        // Steep top-down framing at pitch 58, from just south of the block's top.
        vue(ou, nom, 0.5, 0.45, 1.05, 180, 58);
    }

    private static void face(BlockPos[] ou, String nom) {
        // Three-quarter front framing, 1.4 east and 2.2 south, at yaw 150.
        vue(ou, nom, 1.4, -0.2, 2.2, 150, 18);
    }

    /**
     * Costs 19 ticks: spectator mode and a camera move, 12 ticks to settle, the shot, placer back
     * in front of the block, then 4 ticks. The offsets start from the block's minimum corner, so
     * dx 0.5 centres the camera on x.
     */
    private static void vue(BlockPos[] ou, String nom, double dx, double dy, double dz, float lacet, float tangage) {
        serveur(j -> {
            j.m_143403_(GameType.SPECTATOR);
            j.f_8906_.m_9774_(ou[0].m_123341_() + dx, ou[0].m_123342_() + dy, ou[0].m_123343_() + dz,
                    lacet, tangage);
        });
        attendre(12);
        photo(nom);
        // Retour en créatif devant le bloc pour le geste suivant.
        serveur(j -> placer(j, ou[0]));
        attendre(4);
    }

    //  Un joueur normal, et non une caméra.
    //
    // Tout l'essai passe par la main du joueur, comme en jeu : un objet dans la main, un clic
    // sur un bloc.
    private static void cliquer(BlockPos[] ou, Item objet, int fois, int entre) {
        // Sans objet, le clic se fait main vide ; sinon avec une pile pleine.
        cliquerPile(ou, () -> objet == null ? ItemStack.f_41583_
                : new ItemStack(objet, objet.m_41459_()), fois, entre);
    }

    /**
     * Builds five steps per click plus the wait. The supplier is called again for each click, so
     * every click gets a new stack.
     */
    private static void cliquerPile(BlockPos[] ou, Supplier<ItemStack> pile, int fois, int entre) {
        for (int i = 0; i < fois; i++) {
            serveur(j -> {
                ranger(j);
                j.m_150109_().m_6836_(0, pile.get());
            });
            // L'emplacement 0 est choisi côté client avant chaque clic.
            ETAPES.add(() -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 0);
            // Two ticks give the server's slot change time to reach the client before the click is
            // sent from there.
            attendre(2);
            ETAPES.add(() -> {
                Minecraft jeu = Minecraft.m_91087_();
                BlockPos cible = ou[0];
                jeu.f_91072_.m_233732_(jeu.f_91074_, InteractionHand.MAIN_HAND, new BlockHitResult(
                        Vec3.m_82512_(cible).m_82520_(0, 0.3, 0), Direction.UP, cible, false));
            });
            attendre(entre);
        }
    }

    // Vide l'emplacement 0 dans le sac (emplacements 9 à 35), libérant la main pour le geste suivant.
    private static void ranger(ServerPlayer j) {
        // The stack in slot 0 is taken out before scanning, so slot 0 is empty whatever happens
        // below.
        ItemStack recu = j.m_150109_().m_8016_(0);
        // Slots are scanned from 9 to 35. The first empty slot takes the whole stack, or the first
        // stack that m_150942_ matches takes it if the whole count fits. No partial merge is made:
        // 40 items onto 30 of a 64-max stack are not merged there.
        for (int c = 9; c < 36 && !recu.m_41619_(); c++) {
            ItemStack la = j.m_150109_().m_8020_(c);
            if (la.m_41619_()) {
                j.m_150109_().m_6836_(c, recu);
                recu = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(la, recu) && la.m_41613_() + recu.m_41613_() <= la.m_41741_()) {
                la.m_41769_(recu.m_41613_());
                recu = ItemStack.f_41583_;
            }
        }
    }

    /** Met la pile en main et s'en sert, sans viser de bloc. */
    private static void utiliserPile(Supplier<ItemStack> pile, int entre) {
        // Same filling as cliquerPile, but with one use and no block target.
        serveur(j -> {
            ranger(j);
            j.m_150109_().m_6836_(0, pile.get());
        });
        ETAPES.add(() -> Minecraft.m_91087_().f_91074_.m_150109_().f_35977_ = 0);
        attendre(2);
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            // m_233721_ uses the held item in the air, without a hit result.
            jeu.f_91072_.m_233721_(jeu.f_91074_, InteractionHand.MAIN_HAND);
        });
        attendre(entre);
    }

    private static String sac(ServerPlayer j) {
        List<String> tout = new ArrayList<>();
        // Each non-empty stack gives "count path", plus its tag when present and not empty, e.g.
        // "16 cerise_de_cafe".
        for (ItemStack p : j.m_150109_().f_35974_) {
            if (!p.m_41619_()) tout.add(p.m_41613_() + " "
                    + BuiltInRegistries.f_257033_.m_7981_(p.m_41720_()).m_135815_()
                    + (p.m_41783_() == null || p.m_41783_().m_128456_() ? "" : " " + p.m_41783_()));
        }
        // An empty inventory yields an empty string.
        return String.join(", ", tout);
    }

    private static void preparer() {
        serveur(j -> {
            // The origin is set only once, from the first test's player position; later tests
            // reuse it even if the player has moved.
            if (origine == null) origine = j.m_20183_();
            j.m_143403_(GameType.SPECTATOR);
            // The player returns to the origin in spectator mode before the area is rebuilt.
            j.f_8906_.m_9774_(origine.m_123341_() + 0.5, origine.m_123342_(), origine.m_123343_() + 0.5, 180, 52);
        });
        attendre(5);
        serveur(j -> {
            MinecraftServer serveur = j.m_20194_();
            // The same difficulty, time, weather and game-rule values are set before each test, so
            // runs start from matching conditions.
            serveur.m_129827_(Difficulty.PEACEFUL, true);
            serveur.m_129783_().m_8615_(6000);
            serveur.m_129783_().m_8606_(6000, 0, false, false);
            serveur.m_129900_().m_46170_(GameRules.f_46140_).m_46246_(false, serveur);
            BlockPos pieds = origine;
            // Air fills the box from (−7, 0, −7) to (7, 6, 4), 15 × 7 × 12 blocks; the next loop
            // lays a Blocks.f_50470_ floor over the same 15 × 12 footprint at y − 1.
            for (BlockPos p : BlockPos.m_121940_(pieds.m_7918_(-7, 0, -7), pieds.m_7918_(7, 6, 4))) {
                j.m_284548_().m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            }
            for (BlockPos p : BlockPos.m_121940_(pieds.m_7918_(-7, -1, -7), pieds.m_7918_(7, -1, 4))) {
                j.m_284548_().m_7731_(p, Blocks.f_50470_.m_49966_(), 3);
            }
            // Every non-player entity in the origin box inflated by 12 is removed, such as items
            // dropped by a previous test.
            for (Entity e : j.m_284548_().m_6443_(Entity.class,
                    new AABB(pieds).m_82400_(12), e -> !(e instanceof ServerPlayer))) {
                e.m_146870_();
            }
            // The inventory is cleared, so the sac logs of each test show only what that test
            // produced.
            j.m_150109_().m_6211_();
            j.m_143403_(GameType.SPECTATOR);
        });
        attendre(10);
    }

    // Des étapes vides : le monde tourne pendant ce temps.
    private static void attendre(int ticks) {
        // attendre(0) adds nothing, so the next queued step runs on the following tick.
        for (int i = 0; i < ticks; i++) ETAPES.add(() -> {});
    }

    private static void photo(String nom) {
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            // The file is written under the game directory f_91069_ as nom + ".png"; the result
            // callback is ignored.
            Screenshot.m_92295_(jeu.f_91069_, nom + ".png", jeu.m_91385_(), m -> {});
        });
    }

    private static void journal(String texte) {
        // The prefix lets test lines be filtered out of the standard output log.
        System.out.println("[essai] " + texte);
    }

    // Tout ce qui touche au sac, au mode de jeu ou à un bloc passe par le serveur ; c'est lui
    // qui détient la vérité, et le client n'en reçoit que l'image.
    private static void serveur(Consumer<ServerPlayer> action) {
        // The player is looked up by UUID when the step runs, not when it is queued. execute then
        // runs the action later on the server thread, while the queue goes on.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.m_91087_();
            IntegratedServer serveur = jeu.m_91092_();
            UUID id = jeu.f_91074_.m_20148_();
            serveur.execute(() -> action.accept(serveur.m_6846_().m_11259_(id)));
        });
    }
}
