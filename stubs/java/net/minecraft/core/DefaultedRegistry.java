// Stand-in (stubs/) of Minecraft 1.20.1's DefaultedRegistry: a registry answering its default entry for unknown ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        super(key);
        this.defaultKey = defaultKey;
    }

    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = super.m_7745_(id);
        return value != null ? value : super.m_7745_(defaultKey);
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = super.m_7981_(value);
        return id != null ? id : defaultKey;
    }
}
