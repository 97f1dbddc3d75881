// Stand-in (stubs/) of Minecraft 1.20.1's VoxelShape: a shape kept as a list of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public void m_83286_(Shapes.DoubleLineConsumer action) {
        for (AABB b : boxes) {
            action.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
        }
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
