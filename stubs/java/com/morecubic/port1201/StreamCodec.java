// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's StreamCodec, a value written to and read from a byte stream.
package com.morecubic.port1201;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.function.Function;

public interface StreamCodec<V> {

    void encode(DataOutput out, V value) throws IOException;

    V decode(DataInput in) throws IOException;

    /** A codec of O through this one: to maps V to O, from maps O back to V. */
    default <O> StreamCodec<O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<V> self = this;
        return new StreamCodec<>() {
            @Override
            public void encode(DataOutput out, O value) throws IOException {
                self.encode(out, from.apply(value));
            }

            @Override
            public O decode(DataInput in) throws IOException {
                return to.apply(self.decode(in));
            }
        };
    }
}
