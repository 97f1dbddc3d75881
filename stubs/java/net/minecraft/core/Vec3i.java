// Stand-in (stubs/) of Minecraft 1.20.1's Vec3i: three integer coordinates.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public String m_123344_() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.m_123341_() == m_123341_() && v.m_123342_() == m_123342_()
            && v.m_123343_() == m_123343_();
    }

    @Override
    public int hashCode() {
        return (m_123342_() + m_123343_() * 31) * 31 + m_123341_();
    }

    @Override
    public int compareTo(Vec3i o) {
        if (m_123342_() != o.m_123342_()) {
            return Integer.compare(m_123342_(), o.m_123342_());
        }
        if (m_123343_() != o.m_123343_()) {
            return Integer.compare(m_123343_(), o.m_123343_());
        }
        return Integer.compare(m_123341_(), o.m_123341_());
    }

    @Override
    public String toString() {
        // The game's Vec3i.toString gives a labelled form such as Vec3i{x=1, y=2, z=3}, while this
        // stub prints [1, 2, 3].
        return "[" + m_123344_() + "]";
    }
}
