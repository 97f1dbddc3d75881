// Stand-in (stubs/) of Minecraft 1.20.1's MinecraftServer: one flat level, its players, queued tasks, ticks, level.dat.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Path worldDir;
    private final String levelName;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private boolean difficultyLocked;
    private GameType defaultGameType = GameType.SURVIVAL;
    private int tickCount;
    private boolean running = true;
    /** The singleplayer player's data read from level.dat, given to the player who joins. */
    private CompoundTag loadedPlayerData;

    /** The world kept in worldDir (<gameDir>/saves/<name>); a saved one (level.dat) is loaded. */
    public MinecraftServer(Path worldDir, String levelName) {
        this.worldDir = worldDir;
        this.levelName = levelName;
        this.overworld = new ServerLevel(this);
        this.playerList = new PlayerList(this);
        Path levelDat = worldDir.resolve("level.dat");
        if (Files.exists(levelDat)) {
            try {
                load(NbtIo.read(levelDat).getCompound("Data"));
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + levelDat, e);
            }
        }
    }

    public String getLevelName() {
        return levelName;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public GameRules m_129900_() {
        return overworld.m_46469_();
    }

    /** A command source of the server itself, at the origin, with no entity. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, Vec3.ZERO, overworld, null);
    }

    /** Sets the difficulty unless it is locked (a forced change goes through). */
    public void m_129827_(Difficulty difficulty, boolean forced) {
        if (forced || !difficultyLocked) {
            this.difficulty = difficulty;
        }
    }

    public GameType getDefaultGameType() {
        return defaultGameType;
    }

    public void setDefaultGameType(GameType type) {
        this.defaultGameType = type;
    }

    // -- ticks and tasks --

    public int getTickCount() {
        return tickCount;
    }

    /** Queues a task; it runs in the first tick whose count reaches the task's tick. */
    public void tell(TickTask task) {
        pendingTasks.add(task);
    }

    /** Queues the runnable for the next tick. */
    public void execute(Runnable runnable) {
        tell(new TickTask(tickCount, runnable));
    }

    /** One server tick: the due tasks, the level (time, block entity tickers), then each player (item use, effects). */
    public void tick() {
        tickCount++;
        runDueTasks();
        overworld.tick();
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            player.tick();
        }
    }

    /** Runs, in order, every task due by now, tasks queued meanwhile included. */
    private void runDueTasks() {
        boolean ran = true;
        while (ran) {
            ran = false;
            Iterator<TickTask> it = pendingTasks.iterator();
            while (it.hasNext()) {
                TickTask task = it.next();
                if (task.getTick() <= tickCount) {
                    it.remove();
                    task.run();
                    ran = true;
                    break;
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the server: the world is saved. */
    public void halt(boolean waitForShutdown) {
        stopServer();
    }

    public void stopServer() {
        if (running) {
            running = false;
            saveEverything();
        }
    }

    // -- level.dat --

    /** Writes <worldDir>/level.dat: the level, difficulty, default game mode and the (first) player. */
    public void saveEverything() {
        CompoundTag data = new CompoundTag();
        data.m_128359_("LevelName", levelName);
        data.putByte("Difficulty", (byte) difficulty.getId());
        data.m_128379_("DifficultyLocked", difficultyLocked);
        data.m_128405_("GameType", defaultGameType.getId());
        data.put("Level", overworld.save());
        List<ServerPlayer> players = playerList.getPlayers();
        if (!players.isEmpty()) {
            data.put("Player", players.get(0).saveWithoutId(new CompoundTag()));
        } else if (loadedPlayerData != null) {
            data.put("Player", loadedPlayerData);
        }
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        try {
            Files.createDirectories(worldDir);
            NbtIo.write(root, worldDir.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot save " + worldDir, e);
        }
    }

    private void load(CompoundTag data) {
        difficulty = Difficulty.byId(data.getByte("Difficulty"));
        difficultyLocked = data.m_128471_("DifficultyLocked");
        defaultGameType = GameType.byId(data.m_128451_("GameType"));
        overworld.load(data.getCompound("Level"));
        if (data.m_128441_("Player")) {
            loadedPlayerData = data.getCompound("Player");
        }
    }

    /** The saved player's data, taken once by the first player to join. */
    @Nullable
    public CompoundTag takeLoadedPlayerData() {
        CompoundTag data = loadedPlayerData;
        loadedPlayerData = null;
        return data;
    }
}
