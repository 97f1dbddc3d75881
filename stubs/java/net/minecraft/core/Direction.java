// Stand-in (stubs/) of Minecraft 1.20.1's Direction: the six faces of a block.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(-1, 0, -1, 0, Axis.Y),
    UP(-1, 0, 1, 0, Axis.Y),
    NORTH(2, 0, 0, -1, Axis.Z),
    SOUTH(0, 0, 0, 1, Axis.Z),
    WEST(1, -1, 0, 0, Axis.X),
    EAST(3, 1, 0, 0, Axis.X);

    private final int data2d;
    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final Axis axis;

    Direction(int data2d, int stepX, int stepY, int stepZ, Axis axis) {
        this.data2d = data2d;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
    }

    /** Horizontal index: S=0, W=1, N=2, E=3 (-1 for up and down). */
    public int m_122416_() {
        return data2d;
    }

    public static Direction from2DDataValue(int i) {
        // Negative indexes wrap with floorMod here, so -1 gives EAST. The game takes the absolute
        // remainder, which gives WEST for -1.
        return switch (Math.floorMod(i, 4)) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Quarter turn clockwise seen from above (N to E); up and down stay. */
    public Direction getClockWise() {
        // For up and down this stub returns the face itself, where the game's getClockWise throws
        // IllegalStateException.
        return axis == Axis.Y ? this : from2DDataValue(data2d + 1);
    }

    public Direction m_122428_() {
        // Up and down come back unchanged here, while the game throws IllegalStateException for
        // them.
        return axis == Axis.Y ? this : from2DDataValue(data2d + 3);
    }

    public int m_122429_() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    /** Yaw of the horizontal face, in degrees (south 0, west 90, north 180, east 270). */
    public float m_122435_() {
        return (data2d & 3) * 90f;
    }

    /** The horizontal face a yaw looks at. */
    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    public Axis getAxis() {
        return axis;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() {
        return getName();
    }

    public static Direction byName(String name) {
        for (Direction d : values()) {
            if (d.getName().equals(name)) {
                return d;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getName();
    }

    public enum Axis {
        X, Y, Z
    }

    /** The horizontal faces. */
    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));

        private final List<Direction> faces;

        Plane(List<Direction> faces) {
            this.faces = faces;
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }

        @Override
        public boolean test(Direction d) {
            return faces.contains(d);
        }
    }
}
