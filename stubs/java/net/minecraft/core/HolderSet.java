// Stand-in (stubs/) of Minecraft 1.20.1's HolderSet: a list of holders (here the contents of a tag).
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {

    Stream<Holder<T>> m_203614_();

    int size();

    boolean contains(Holder<T> holder);

    /** The holders of a named tag. */
    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents;

        public Named(TagKey<T> key, List<Holder<T>> contents) {
            this.key = key;
            this.contents = List.copyOf(contents);
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public Stream<Holder<T>> m_203614_() {
            return contents.stream();
        }

        @Override
        public int size() {
            return contents.size();
        }

        /**
         * Matches by identity of the held values, so any holder of the same value counts, unlike
         * Minecraft, which compares holders rather than their values.
         */
        @Override
        public boolean contains(Holder<T> holder) {
            for (Holder<T> h : contents) {
                if (h.m_203334_() == holder.m_203334_()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public java.util.Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }

        @Override
        public String toString() {
            return "Named[" + key.location() + "]" + contents;
        }
    }
}
