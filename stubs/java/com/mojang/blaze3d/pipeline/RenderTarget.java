// Stand-in (stubs/) of Minecraft 1.20.1's RenderTarget: the size of the frame a screenshot renders.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public int width;
    public int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
