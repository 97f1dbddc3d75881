// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's DataComponentType, a kind of value a stack can carry.
package com.morecubic.port1201;

import com.mojang.serialization.Codec;

public final class DataComponentType<T> {
    private final Codec<T> codec;
    private final StreamCodec<T> streamCodec;

    private DataComponentType(Codec<T> codec, StreamCodec<T> streamCodec) {
        this.codec = codec;
        this.streamCodec = streamCodec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** How the value is saved; null when it is not saved. */
    public Codec<T> codec() {
        return codec;
    }

    /** How the value is sent; null when it is not sent. */
    public StreamCodec<T> streamCodec() {
        return streamCodec;
    }

    @Override
    public String toString() {
        var id = Composants.idOf(this);
        return id == null ? "DataComponentType[unregistered]" : id.toString();
    }

    public static final class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(codec, streamCodec);
        }
    }
}
