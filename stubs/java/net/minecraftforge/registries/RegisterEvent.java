// Stand-in (stubs/) of Forge 1.20.1's RegisterEvent: posted on each mod bus once per registry, entries go in.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    /** The registries some register wants filled, in the order they were asked for. */
    private static final Set<ResourceKey<? extends Registry<?>>> REQUESTED = new LinkedHashSet<>();

    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    /** Notes that a register will add entries to this registry. */
    public static synchronized void request(ResourceKey<? extends Registry<?>> key) {
        REQUESTED.add(key);
    }

    /** The registries to fire for: blocks first, then items, then the others as asked for. */
    public static synchronized List<ResourceKey<? extends Registry<?>>> order() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        keys.add(Registries.BLOCK);
        keys.add(Registries.f_256913_);
        for (ResourceKey<? extends Registry<?>> key : REQUESTED) {
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    /** Registers the supplied value under name when this event is for that registry. */
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> value) {
        if (key.location().equals(registryKey.location())) {
            BuiltInRegistries.registry(key).register(name, value.get());
        }
    }
}
