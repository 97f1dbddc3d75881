// Porting layer (stubs/ replacement of com.morecubic.port1201): NeoForge 1.21's DeferredHolder, an entry by id, got once registered.
package com.morecubic.port1201;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public ResourceKey<R> getKey() {
        return ResourceKey.create(registryKey, id);
    }

    /** The registered entry; fails before its registry was filled. */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            R found = BuiltInRegistries.registry(registryKey).m_7745_(id);
            if (found == null) {
                throw new NullPointerException("Trying to access unbound value: " + id);
            }
            value = (T) found;
        }
        return value;
    }

    @Override
    public String toString() {
        return "DeferredHolder[" + registryKey.location() + " / " + id + "]";
    }
}
