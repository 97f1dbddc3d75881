// Stand-in (stubs/) of Minecraft 1.20.1's com.mojang.math.Axis: a rotation axis giving JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** The rotation by an angle in radians about this axis. */
    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
