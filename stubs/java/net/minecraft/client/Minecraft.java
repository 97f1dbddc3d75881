// Stand-in (stubs/) of Minecraft 1.20.1's Minecraft: the client, its screen, world, player and ticks.
package net.minecraft.client;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.morecubic.port1201.ClientTickEvent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    /** player, level, screen, gameMode: null while no world is open (screen: null in game) */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_;
    /** options */
    public final Options f_91066_ = new Options();
    /** gameDirectory */
    public final File f_91069_;
    /** gameRenderer */
    public final GameRenderer f_91063_;
    public final Font font = new Font();

    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
    private final TextureAtlas blockAtlas;
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ToastComponent toasts = new ToastComponent();
    private IntegratedServer singleplayerServer;
    private ServerPlayer singleplayerPlayer;
    private boolean running = true;

    /** The client; made once the mods have loaded, so their block entity renderers are made here. */
    public Minecraft(File gameDirectory) {
        instance = this;
        this.f_91069_ = gameDirectory;
        this.blockAtlas = new TextureAtlas(TextureAtlas.LOCATION_BLOCKS);
        atlases.put(blockAtlas.location(), blockAtlas);
        this.blockRenderer = new BlockRenderDispatcher(blockAtlas);
        this.f_91063_ = new GameRenderer(this);
        blockEntityRenderDispatcher.createRenderers(
                new BlockEntityRendererProvider.Context(blockEntityRenderDispatcher, blockRenderer, entityModels, font));
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    // -- screens --

    /** setScreen: null closes the screen (the title screen comes back when no world is open). */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) {
            int scale = Math.max(1, f_91066_.guiScale);
            screen.init(this, mainRenderTarget.width / scale, mainRenderTarget.height / scale);
        }
    }

    /** getOverlay: none here (nothing loads in the background). */
    public Overlay m_91265_() {
        return null;
    }

    /** getToasts */
    public ToastComponent m_91300_() {
        return toasts;
    }

    // -- worlds --

    /** createWorldOpenFlows */
    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this);
    }

    /** getSingleplayerServer */
    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    /** The server's player that this client plays. */
    public ServerPlayer serverPlayer() {
        return singleplayerPlayer;
    }

    /** Opens the world the server runs: its player joins, and the client level and player mirror them. */
    public void joinWorld(IntegratedServer server) {
        if (singleplayerServer != null) throw new IllegalStateException("A world is already open");
        singleplayerServer = server;
        singleplayerPlayer = server.joinSingleplayer();
        f_91072_ = new MultiPlayerGameMode(this);
        f_91073_ = new ClientLevel(server.m_129783_());
        f_91074_ = new LocalPlayer(this, f_91073_, singleplayerPlayer);
        f_91073_.addFreshEntity(f_91074_);
        followServer();
        m_91152_(null);
        System.out.println("[client] playing " + server.getLevelName() + " at " + f_91074_.m_20183_());
    }

    private void followServer() {
        f_91072_.setLocalMode(singleplayerPlayer.gameMode.getGameModeForPlayer());
        f_91074_.followServer(singleplayerPlayer);
    }

    // -- ticks --

    /**
     * One tick: the server's tick, then the client's: the input, the player (following the server, keys,
     * item use), ClientTickEvent.Post, and last the server's block updates reach the client level.
     */
    public void runTick(Runnable input) {
        if (singleplayerServer != null) singleplayerServer.tick();
        input.run();
        if (f_91074_ != null && f_91073_ != null && singleplayerPlayer != null) {
            followServer();
            boolean sneak = f_91066_.f_92090_.isDown();
            f_91074_.setShiftKeyDown(sneak);
            singleplayerPlayer.setShiftKeyDown(sneak);
            singleplayerPlayer.m_150109_().f_35977_ = f_91074_.m_150109_().f_35977_;
            f_91074_.tick();
            f_91073_.tickBlockEntities();
            f_91073_.animateTick(f_91074_.m_20183_());
        }
        MinecraftForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (f_91073_ != null) f_91073_.takeServerChanges();
    }

    /** stop: the game ends after this tick. */
    public void m_91395_() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the integrated server, which saves the world. */
    public void close() {
        if (singleplayerServer != null) singleplayerServer.halt(false);
    }

    // -- rendering --

    /** getMainRenderTarget */
    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    /** getTextureAtlas: the sprite lookup of an atlas (the block atlas holds every texture). */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return atlases.computeIfAbsent(atlas, TextureAtlas::new)::getSprite;
    }

    public TextureAtlas blockAtlas() {
        return blockAtlas;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
