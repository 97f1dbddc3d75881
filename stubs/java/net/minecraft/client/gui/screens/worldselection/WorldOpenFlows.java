// Stand-in (stubs/) of Minecraft 1.20.1's WorldOpenFlows: opens a saved world or creates a new one, by folder name.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Path worldDir(String levelId) {
        return minecraft.f_91069_.toPath().resolve("saves").resolve(levelId);
    }

    public boolean levelExists(String levelId) {
        return Files.exists(worldDir(levelId).resolve("level.dat"));
    }

    /** loadLevel: opens the world saved under saves/levelId. */
    public void m_233133_(Screen lastScreen, String levelId) {
        if (!levelExists(levelId)) {
            throw new IllegalArgumentException("No saved world named " + levelId + " in " + worldDir(levelId).getParent());
        }
        minecraft.joinWorld(new IntegratedServer(worldDir(levelId), levelId));
    }

    /** createFreshLevel: a new world in saves/levelId (one flat layer, whatever the dimensions ask). */
    public void m_233157_(String levelId, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions) {
        if (levelExists(levelId)) {
            throw new IllegalStateException("A world named " + levelId + " already exists");
        }
        // Unlike Minecraft, which generates the world that these dimensions and options describe,
        // this stub ignores the options, seed included, and uses the dimensions only to print a
        // warning, always making one flat layer.
        WorldDimensions d = dimensions.apply(RegistryAccess.BUILT_IN);
        if (!d.flat()) System.out.println("[client] only flat worlds exist here: " + levelId + " is flat");
        IntegratedServer server = new IntegratedServer(worldDir(levelId), levelId);
        server.setDefaultGameType(settings.gameType());
        server.m_129827_(settings.difficulty(), false);
        server.m_129783_().m_46469_().assignFrom(settings.gameRules());
        minecraft.joinWorld(server);
    }
}
