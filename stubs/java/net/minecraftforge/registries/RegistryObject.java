// Stand-in (stubs/) of Forge 1.20.1's RegistryObject: the entry a DeferredRegister will register, once it is.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's, which keeps the value bound when registries update, each call here looks the id
 * up in the registry anew.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final ResourceLocation id;

    RegistryObject(ResourceKey<? extends Registry<?>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isPresent() {
        return registry().containsKey(id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Registry<Object> registry() {
        return BuiltInRegistries.registry((ResourceKey) registryKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry().m_7745_(id);
        if (value == null) {
            throw new NullPointerException("Registry object not present: " + id);
        }
        return (T) value;
    }
}
