// Stand-in (stubs/) of Minecraft 1.20.1's BufferBuilder: records the emitted vertices as quads, four vertices each.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One recorded quad: positions, texture coordinates and colours (ARGB) of its four corners. */
    public record Quad(float[][] pos, float[][] uv, int[] colour, Object texture, boolean translucent) {}

    private final Object texture;
    private final boolean translucent;
    private final List<Quad> quads;
    private final float[][] pos = new float[4][3];
    private final float[][] uv = new float[4][2];
    private final int[] colour = new int[4];
    private int n;

    /** texture: what the uv refer to (the block atlas or a texture id); quads go into the given list. */
    public BufferBuilder(Object texture, boolean translucent, List<Quad> quads) {
        this.texture = texture;
        this.translucent = translucent;
        this.quads = quads;
    }

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        pos[n][0] = (float) x;
        pos[n][1] = (float) y;
        pos[n][2] = (float) z;
        colour[n] = -1;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        colour[n] = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        uv[n][0] = u;
        uv[n][1] = v;
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int packedOverlay) {
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        if (++n == 4) {
            float[][] p = new float[4][];
            float[][] t = new float[4][];
            for (int k = 0; k < 4; k++) {
                p[k] = pos[k].clone();
                t[k] = uv[k].clone();
            }
            quads.add(new Quad(p, t, colour.clone(), texture, translucent));
            n = 0;
        }
    }
}
