// Stand-in (stubs/) of Minecraft 1.20.1's WorldDataConfiguration: the data packs of a new world (only the vanilla one here).
package net.minecraft.world.level;

import java.util.List;

public record WorldDataConfiguration(List<String> enabledPacks) {
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration(List.of("vanilla"));
}
