// Stand-in (stubs/) of DataFixerUpper's Codec: turns a value into an NBT tag and back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {

    /** The value as a tag. */
    Tag encode(A value);

    /** The value read back from a tag written by encode. */
    A decode(Tag tag);

    Codec<String> STRING = of(StringTag::valueOf, Tag::getAsString);
    Codec<Integer> INT = of(IntTag::valueOf, t -> ((NumericTag) t).getAsInt());
    Codec<Float> FLOAT = of(FloatTag::valueOf, t -> ((NumericTag) t).getAsFloat());
    Codec<Double> DOUBLE = of(DoubleTag::valueOf, t -> ((NumericTag) t).getAsDouble());
    Codec<Boolean> BOOL = of(b -> ByteTag.valueOf((byte) (b ? 1 : 0)), t -> ((NumericTag) t).getAsByte() != 0);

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
