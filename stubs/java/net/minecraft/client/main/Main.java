// Stand-in (stubs/) of Minecraft 1.20.1's client Main: starts the game, then plays the console lines (stdin) one per tick.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        // The default game folder here is run, where Minecraft's Main defaults to the current
        // directory.
        String gameDir = "run";
        String quickPlay = null;
        // Only these two options are read, each taking the next argument; every other argument is
        // skipped, unlike Minecraft's Main, which parses a full option set.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = args[++i];
            else if (args[i].equals("--quickPlaySingleplayer")) quickPlay = args[++i];
        }
        File dossier = new File(gameDir).getAbsoluteFile();
        dossier.mkdirs();

        Bootstrap.bootStrap();
        ModLoader.loadMods();
        Language.load();
        Minecraft mc = new Minecraft(dossier);
        mc.m_91152_(new TitleScreen());
        System.out.println("[client] title screen");
        if (quickPlay != null) {
            String nom = quickPlay;
            mc.runTick(() -> play(mc, nom));
        }

        // Minecraft's Main hands control to the game's own loop; here standard input drives the
        // game, each line running one tick, except wait N, which runs N empty ticks, and blank or
        // # lines, which run none.
        BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String ligne;
        while (mc.isRunning() && (ligne = entree.readLine()) != null) {
            String l = ligne.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] mots = l.split("\\s+");
            if (mots[0].equals("wait")) {
                int n = Integer.parseInt(mots[1]);
                for (int i = 0; i < n && mc.isRunning(); i++) mc.runTick(() -> {});
            } else {
                mc.runTick(() -> console(mc, l, mots));
            }
        }
        // end of input: the game goes on until something stops it
        while (mc.isRunning()) mc.runTick(() -> {});
        mc.close();
        System.out.println("[client] stopped");
        System.exit(0);
    }

    /** Opens the saved world of that name, or creates it (survival, flat). */
    static void play(Minecraft mc, String name) {
        if (mc.m_91092_() != null) {
            System.out.println("[console] a world is already open");
            return;
        }
        WorldOpenFlows flows = mc.m_231466_();
        if (flows.levelExists(name)) {
            flows.m_233133_(mc.f_91080_, name);
        } else {
            LevelSettings reglages = new LevelSettings(name, GameType.SURVIVAL, false, Difficulty.NORMAL, true,
                    new GameRules(), WorldDataConfiguration.f_244649_);
            // A new Minecraft world without a typed seed gets a random one; here the seed is the
            // name's hashCode, so the same name always gives the same seed, for example a gives
            // 97.
            flows.m_233157_(name, reglages, new WorldOptions(name.hashCode(), false, false), r -> new WorldDimensions(true));
        }
    }

    /** One console line, the keyboard and mouse of the player. */
    static void console(Minecraft mc, String line, String[] mots) {
        try {
            switch (mots[0]) {
                case "play" -> play(mc, line.substring(4).trim());
                case "quit" -> mc.m_91395_();
                case "key" -> {
                    if (mc.f_91080_ == null) System.out.println("[console] no screen for key " + mots[1]);
                    else mc.f_91080_.m_7933_(Integer.parseInt(mots[1]), 0, 0);
                }
                case "shot" -> {
                    String nom = mots[1].contains(".") ? mots[1] : mots[1] + ".png";
                    Screenshot.m_92295_(mc.f_91069_, nom, mc.m_91385_(),
                            m -> System.out.println("[console] shot screenshots/" + nom + ": " + m.getString()));
                }
                default -> {
                    if (mc.f_91074_ == null) {
                        System.out.println("[console] not in a world: " + line);
                        return;
                    }
                    inGame(mc, line, mots);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[console] " + line + " failed: " + e);
        }
    }

    private static void inGame(Minecraft mc, String line, String[] mots) {
        ServerPlayer joueur = mc.serverPlayer();
        if (line.startsWith("/")) {
            mc.m_91092_().m_129892_().m_230957_(mc.m_91092_().m_129893_().m_81329_(joueur), line.substring(1));
            return;
        }
        switch (mots[0]) {
            case "slot" -> mc.f_91074_.m_150109_().f_35977_ = Integer.parseInt(mots[1]);
            case "sneak" -> mc.f_91066_.f_92090_.m_7249_(mots[1].equals("on"));
            case "use" -> {
                if (mots.length >= 4) {
                    BlockPos pos = new BlockPos(Integer.parseInt(mots[1]), Integer.parseInt(mots[2]), Integer.parseInt(mots[3]));
                    rightClick(mc, pos);
                } else {
                    System.out.println("[console] use: " + mc.f_91072_.m_233721_(mc.f_91074_, InteractionHand.MAIN_HAND));
                }
            }
            case "show" -> show(mc, new BlockPos(Integer.parseInt(mots[1]), Integer.parseInt(mots[2]), Integer.parseInt(mots[3])));
            case "break" -> breakBlock(joueur, new BlockPos(Integer.parseInt(mots[1]), Integer.parseInt(mots[2]), Integer.parseInt(mots[3])));
            case "tabs" -> tabs();
            case "inv" -> inventory(joueur);
            default -> System.out.println("[console] unknown: " + line);
        }
    }

    /** A right click on the top of the block; if the block and the item on it pass, the item is used in the air. */
    private static void rightClick(Minecraft mc, BlockPos pos) {
        // The hit is built from the position alone, facing up, rather than from where the player
        // looks as in Minecraft.
        BlockHitResult vise = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0, 0.5, 0), Direction.UP, pos, false);
        InteractionResult r = mc.f_91072_.m_233732_(mc.f_91074_, InteractionHand.MAIN_HAND, vise);
        if (r == InteractionResult.PASS) {
            r = mc.f_91072_.m_233721_(mc.f_91074_, InteractionHand.MAIN_HAND);
        }
        System.out.println("[console] use " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": " + r);
    }

    /** The block at pos on the server, its state's properties and its block entity's data. */
    private static void show(Minecraft mc, BlockPos pos) {
        Level monde = mc.m_91092_().m_129783_();
        BlockState etat = monde.m_8055_(pos);
        StringBuilder s = new StringBuilder("[show] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " "
                + BuiltInRegistries.f_256975_.m_7981_(etat.m_60734_()));
        s.append(etat.valuesText());
        BlockEntity be = monde.m_7702_(pos);
        if (be != null) {
            CompoundTag nbt = be.m_187482_();
            s.append(' ').append(nbt);
        }
        if (etat.hasAnalogOutputSignal()) s.append(" comparator ").append(etat.m_60674_(monde, pos));
        System.out.println(s);
    }

    /** The server player breaks the block at pos; then what fell, in the order it fell. */
    private static void breakBlock(ServerPlayer joueur, BlockPos pos) {
        Level monde = joueur.m_9236_();
        List<Entity> avant = new ArrayList<>(monde.getEntities());
        boolean casse = joueur.gameMode.destroyBlock(pos);
        List<String> tombes = new ArrayList<>();
        for (Entity e : monde.getEntities()) {
            if (e instanceof ItemEntity objet && !avant.contains(e)) tombes.add(pile(objet.m_32055_()));
        }
        System.out.println("[break] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ": "
                + (!casse ? "nothing to break" : tombes.isEmpty() ? "nothing fell" : String.join(", ", tombes)));
    }

    /**
     * Each creative tab, its title then its items in order, as its builder makes them; operator items are shown,
     * the world allowing commands.
     */
    private static void tabs() {
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab onglet = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(id);
            onglet.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            System.out.println("[tabs] " + id + ": " + onglet.getDisplayName().getString());
            for (ItemStack pile : onglet.getDisplayItems()) {
                String variante = pile.m_41783_() == null ? "" : pile.m_41783_().getCompound("EntityTag").m_128461_("variant");
                PaintingVariant tableau = BuiltInRegistries.PAINTING_VARIANT.m_7745_(variante.isEmpty() ? null : new ResourceLocation(variante));
                System.out.println("[tabs]    " + pile(pile)
                        + (tableau == null ? "" : " " + tableau.getWidth() + "×" + tableau.getHeight()));
            }
        }
    }

    /** "count id {tag}". */
    private static String pile(ItemStack pile) {
        return pile.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(pile.m_41720_())
                + (pile.m_41783_() == null ? "" : " " + pile.m_41783_());
    }

    /** The server player's game mode, selected slot and every non-empty slot with its tooltip. */
    private static void inventory(ServerPlayer joueur) {
        System.out.println("[inv] " + joueur.gameMode.getGameModeForPlayer().getName() + ", selected slot "
                + joueur.m_150109_().f_35977_);
        for (int i = 0; i < joueur.m_150109_().f_35974_.size(); i++) {
            ItemStack pile = joueur.m_150109_().f_35974_.get(i);
            if (pile.m_41619_()) continue;
            System.out.println("[inv] " + i + ": " + pile(pile));
            // its tooltip lines, as hovering the slot shows them
            List<Component> aide = new ArrayList<>();
            pile.m_41720_().m_7373_(pile, joueur.m_9236_(), aide, TooltipFlag.NORMAL);
            for (Component ligne : aide) System.out.println("[inv]    " + ligne.getString());
        }
    }
}
