// Stand-in (stubs/) of Minecraft 1.20.1's BuiltInRegistries: the game's registries, any key's made on first use.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public final class BuiltInRegistries {
    private BuiltInRegistries() {
    }

    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();

    /**
     * Unlike the game's, these registries start empty. No vanilla block or item exists until
     * something registers it, and a default lookup finds air only once air is registered.
     */
    public static final DefaultedRegistry<Block> f_256975_ =
        put(new DefaultedRegistry<>(Registries.BLOCK, new ResourceLocation("air")));
    public static final DefaultedRegistry<Item> f_257033_ =
        put(new DefaultedRegistry<>(Registries.f_256913_, new ResourceLocation("air")));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registry(Registries.f_256922_);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registry(Registries.f_279569_);
    public static final Registry<PaintingVariant> PAINTING_VARIANT = registry(Registries.f_256836_);
    public static final Registry<WorldPreset> WORLD_PRESET = registry(Registries.f_256729_);

    static {
        WorldPresets.bootstrap(WORLD_PRESET);
    }

    private static <T, R extends Registry<T>> R put(R registry) {
        REGISTRIES.put(registry.key().location(), registry);
        return registry;
    }

    /** The registry of the key, made empty on first use. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), k -> new Registry<T>(key));
    }
}
