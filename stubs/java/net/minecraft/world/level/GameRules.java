// Stand-in (stubs/) of Minecraft 1.20.1's GameRules: the boolean game rules the mod and host read.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
    public static final Key<BooleanValue> f_46150_ = new Key<>("doWeatherCycle", true);

    private final Map<Key<BooleanValue>, BooleanValue> rules = new LinkedHashMap<>();

    public GameRules() {
        for (Key<BooleanValue> key : new Key[] {f_46134_, f_46140_, f_46150_}) {
            rules.put(key, new BooleanValue(key.defaultValue));
        }
    }

    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return rules.get(key);
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return m_46170_(key).get();
    }

    /** Takes every rule's value from other. */
    public void assignFrom(GameRules other) {
        rules.forEach((key, value) -> value.value = other.getBoolean(key));
    }

    public Map<String, Boolean> asMap() {
        Map<String, Boolean> map = new LinkedHashMap<>();
        rules.forEach((key, value) -> map.put(key.id, value.value));
        return map;
    }

    /** A rule by its id (e.g. "doDaylightCycle"). */
    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** A true/false rule value. */
    public static final class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }

        /** Sets the rule; the server (may be null) has nothing else to update in the host. */
        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
