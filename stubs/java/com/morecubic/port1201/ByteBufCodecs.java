// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's ByteBufCodecs, the basic stream codecs.
package com.morecubic.port1201;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ByteBufCodecs {
    private ByteBufCodecs() {
    }

    /** A string as modified UTF-8. */
    public static final StreamCodec<String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public void encode(DataOutput out, String value) throws IOException {
            out.writeUTF(value);
        }

        @Override
        public String decode(DataInput in) throws IOException {
            return in.readUTF();
        }
    };
}
