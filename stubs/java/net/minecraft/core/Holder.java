// Stand-in (stubs/) of Minecraft 1.20.1's Holder: a value, possibly known by a registry entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {

    T m_203334_();

    /** Whether the held value is in the tag. */
    boolean is(TagKey<T> tag);

    /** A registry entry: its key and value. */
    final class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return owner.m_206058_(tag).contains(this);
        }

        @Override
        public String toString() {
            return "Reference{" + key.location() + "=" + value + "}";
        }
    }
}
