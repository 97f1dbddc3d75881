// Stand-in (stubs/) of Forge 1.20.1's FakePlayerFactory: one shared fake player per level.
package net.minecraftforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
    private static final Map<ServerLevel, FakePlayer> BY_LEVEL = new WeakHashMap<>();

    private FakePlayerFactory() {
    }

    /** The level's shared fake player, made on first use. */
    public static synchronized FakePlayer getMinecraft(ServerLevel level) {
        return BY_LEVEL.computeIfAbsent(level, FakePlayer::new);
    }
}
