// Stand-in (stubs/) of Minecraft 1.20.1's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so write() and getAsString() list entries as they were put; the
     * game's map has no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    /** Type id of the entry, 0 when absent. */
    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Whether the key holds a tag of that type (TAG_ANY_NUMERIC: any number). */
    public boolean contains(String key, int type) {
        byte t = getTagType(key);
        if (t == type) {
            return true;
        }
        return type == TAG_ANY_NUMERIC && tags.get(key) instanceof NumericTag;
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public void putByte(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putShort(String key, short value) {
        tags.put(key, ShortTag.valueOf(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits();
        long l = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public byte getByte(String key) {
        NumericTag n = number(key);
        return n == null ? 0 : n.getAsByte();
    }

    public short getShort(String key) {
        NumericTag n = number(key);
        return n == null ? 0 : n.getAsShort();
    }

    public int m_128451_(String key) {
        NumericTag n = number(key);
        return n == null ? 0 : n.getAsInt();
    }

    public long m_128454_(String key) {
        NumericTag n = number(key);
        return n == null ? 0L : n.getAsLong();
    }

    public float m_128457_(String key) {
        NumericTag n = number(key);
        return n == null ? 0f : n.getAsFloat();
    }

    public double getDouble(String key) {
        NumericTag n = number(key);
        return n == null ? 0.0 : n.getAsDouble();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4;
    }

    public UUID getUUID(String key) {
        // A non-int-array entry throws ClassCastException here, a shorter array
        // ArrayIndexOutOfBoundsException, and a longer one is read from its first four ints; the
        // game throws IllegalArgumentException for any type other than an int array or any length
        // other than four.
        int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    /** The compound at the key; an empty one (not stored) when absent. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list at the key if its elements have that type; an empty one otherwise. */
    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) {
            return l;
        }
        return new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    /** Puts every entry of other in this one, merging nested compounds. */
    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag mine) {
                mine.merge(c);
            } else {
                tags.put(e.getKey(), e.getValue().copy());
            }
        }
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override
    public String getAsString() {
        // Keys come in insertion order and unquoted; the game's text form sorts the keys and
        // quotes the ones that need it.
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (b.length() > 1) {
                b.append(',');
            }
            b.append(e.getKey()).append(':').append(e.getValue());
        }
        return b.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
