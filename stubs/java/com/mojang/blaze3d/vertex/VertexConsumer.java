// Stand-in (stubs/) of Minecraft 1.20.1's VertexConsumer: the chain of vertex attributes a renderer emits.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** A vertex at a position already in the consumer's space. */
    VertexConsumer vertex(double x, double y, double z);

    /** color(r, g, b, a), each 0-255 */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_86008_(int packedOverlay);

    /** uv2: lightmap coordinates */
    VertexConsumer m_85969_(int packedLight);

    /** A normal already in the consumer's space. */
    VertexConsumer normal(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** vertex(Matrix4f, x, y, z): the position transformed by the pose matrix. */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f p = pose.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(p.x(), p.y(), p.z());
    }

    /** color(int argb) */
    default VertexConsumer m_193479_(int argb) {
        return m_6122_((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    /** normal(Matrix3f, x, y, z): the normal transformed by the normal matrix. */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        return normal(n.x(), n.y(), n.z());
    }
}
