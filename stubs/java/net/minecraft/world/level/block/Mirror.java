// Stand-in (stubs/) of Minecraft 1.20.1's Mirror: a flip across a vertical plane.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    /** No flip. */
    NONE,
    /** Flips north and south. */
    LEFT_RIGHT,
    /** Flips east and west. */
    FRONT_BACK;

    private Direction.Axis flipped() {
        return this == LEFT_RIGHT ? Direction.Axis.Z : this == FRONT_BACK ? Direction.Axis.X : null;
    }

    /** The turn that has the same effect as this flip on a face: a half turn for a flipped face. */
    public Rotation m_54846_(Direction d) {
        return d.getAxis() == flipped() ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
