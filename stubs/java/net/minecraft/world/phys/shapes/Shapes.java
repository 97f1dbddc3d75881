// Stand-in (stubs/) of Minecraft 1.20.1's Shapes: makes and joins VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {
    }

    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** A box in block units; empty when it has no volume. */
    public static VoxelShape m_83048_(double x0, double y0, double z0, double x1, double y1, double z1) {
        if (x1 - x0 < 1.0E-7 || y1 - y0 < 1.0E-7 || z1 - z0 < 1.0E-7) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape s : others) {
            shape = m_83110_(shape, s);
        }
        return shape;
    }

    /** Receives a box: min corner then max corner. */
    @FunctionalInterface
    public interface DoubleLineConsumer {
        void consume(double x0, double y0, double z0, double x1, double y1, double z1);
    }
}
