// Stand-in (stubs/) of Minecraft 1.20.1's RegistryAccess: the running registries by key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {

    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key);

    /** The host's one set of registries, those of BuiltInRegistries. */
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @Override
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
            return BuiltInRegistries.registry(key);
        }
    };
}
