// Stand-in (stubs/) of Minecraft 1.20.1's MobEffects: the vanilla effects the mod gives, by id.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MobEffects {
    private MobEffects() {
    }

    private static final Map<String, MobEffect> BY_ID = new LinkedHashMap<>();

    public static final MobEffect f_19596_ = register("minecraft:speed", 0x33EBFF);
    public static final MobEffect f_19598_ = register("minecraft:haste", 0xD9C043);
    public static final MobEffect f_19605_ = register("minecraft:regeneration", 0xCD5CAB);
    public static final MobEffect f_19617_ = register("minecraft:absorption", 0x2552A5);

    private static MobEffect register(String id, int color) {
        MobEffect effect = new MobEffect(id, color);
        BY_ID.put(id, effect);
        return effect;
    }

    /** The effect of the id, or null. */
    public static MobEffect byId(String id) {
        return BY_ID.get(id);
    }
}
