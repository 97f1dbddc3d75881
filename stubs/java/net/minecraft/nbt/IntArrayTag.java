// Stand-in (stubs/) of Minecraft 1.20.1's IntArrayTag: an int array NBT value (UUIDs).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Implements only Tag; the game's class is also a list of IntTag elements, with get, set and add.
 */
public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public int[] getAsIntArray() {
        return data;
    }

    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(data.clone());
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) {
            out.writeInt(v);
        }
    }

    @Override
    public String getAsString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) {
            b.append(i > 0 ? "," : "").append(data[i]);
        }
        return b.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
