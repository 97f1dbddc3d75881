// Stand-in (stubs/) of Minecraft 1.20.1's PoseStack: a stack of JOML position and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of pose/normal matrix pairs: push copies the top pair, and transforms change only the
 * top.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** pushPose */
    public void m_85836_() {
        Pose haut = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(haut.pose), new Matrix3f(haut.normal)));
    }

    /** popPose */
    public void m_85849_() {
        // Popping the last pose throws in this stub; Minecraft's popPose just removes it.
        if (poses.size() == 1) throw new IllegalStateException("pose stack underflow");
        poses.removeLast();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }

    /** scale; the normal matrix takes the inverse scale so normals keep their direction. */
    public void m_85841_(float x, float y, float z) {
        Pose haut = poses.getLast();
        haut.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) haut.normal.scale(1 / x, 1 / y, 1 / z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose haut = poses.getLast();
        haut.pose.rotate(rotation);
        haut.normal.rotate(rotation);
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
