// Stand-in (stubs/) of Minecraft 1.20.1's Rotation: a turn about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

    private final int quarters;

    Rotation(int quarters) {
        this.quarters = quarters;
    }

    /** The direction turned clockwise (seen from above); up and down stay. */
    public Direction m_55954_(Direction d) {
        if (d.getAxis() == Direction.Axis.Y) {
            return d;
        }
        Direction r = d;
        for (int i = 0; i < quarters; i++) {
            r = r.getClockWise();
        }
        return r;
    }
}
