// Stand-in (stubs/) of Minecraft 1.20.1's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point. */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    // Packed as in the real game: 26 bits x, 26 bits z, 12 bits y.
    public long m_121878_() {
        return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12
            | ((long) m_123342_() & 0xFFFL);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this
            : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_121945_(Direction d) {
        return m_7918_(d.m_122429_(), d.getStepY(), d.m_122431_());
    }

    public BlockPos relative(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.getStepY() * n, d.m_122431_() * n);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_7949_() {
        return this;
    }

    /** Every position of the box between a and b, both included (a new pos each). */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.m_123341_(), b.m_123341_());
        int y0 = Math.min(a.m_123342_(), b.m_123342_());
        int z0 = Math.min(a.m_123343_(), b.m_123343_());
        int x1 = Math.max(a.m_123341_(), b.m_123341_());
        int y1 = Math.max(a.m_123342_(), b.m_123342_());
        int z1 = Math.max(a.m_123343_(), b.m_123343_());
        return () -> new Iterator<>() {
            int x = x0;
            int y = y0;
            int z = z0;

            @Override
            public boolean hasNext() {
                return y <= y1;
            }

            @Override
            public BlockPos next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                BlockPos p = new BlockPos(x, y, z);
                // Walks x fastest, then z, then y. The game's betweenClosed advances x, then y,
                // then z, so the order of positions differs.
                if (++x > x1) {
                    x = x0;
                    if (++z > z1) {
                        z = z0;
                        y++;
                    }
                }
                return p;
            }
        };
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + m_123341_() + ", y=" + m_123342_() + ", z=" + m_123343_() + "}";
    }
}
