// Stand-in (stubs/) of Minecraft 1.20.1's OverlayTexture: packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0 (no white flash), v 10 (no red hurt tint), packed as v << 16 | u. */
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
