// Stand-in (stubs/) of DataFixerUpper's Codec: turns a value into an NBT tag and back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {

    /** The value as a tag. */
    Tag encode(A value);

    /** The value read back from a tag written by encode. */
    A decode(Tag tag);

    Codec<String> STRING = of(StringTag::valueOf, Tag::getAsString);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    /** A codec of S through this one: to maps A to S, from maps S back to A. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.encode(from.apply(s)), t -> to.apply(self.decode(t)));
    }
}
