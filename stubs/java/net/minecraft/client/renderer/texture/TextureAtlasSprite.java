// Stand-in (stubs/) of Minecraft 1.20.1's TextureAtlasSprite: one texture's image and its cell of the atlas.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final BufferedImage image;
    private final float u0, u1, v0, v1;

    TextureAtlasSprite(ResourceLocation name, BufferedImage image, float u0, float u1, float v0, float v1) {
        this.name = name;
        this.image = image;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public ResourceLocation name() {
        return name;
    }

    /** getU: atlas u of a horizontal offset in sixteenths of the sprite (0..16). */
    public float m_118367_(double offset) {
        return u0 + (u1 - u0) * (float) offset / 16.0F;
    }

    /** getV: atlas v of a vertical offset in sixteenths of the sprite (0..16). */
    public float m_118393_(double offset) {
        return v0 + (v1 - v0) * (float) offset / 16.0F;
    }

    /** The ARGB texel at a fraction (0..1) of the sprite, wrapping around. */
    int texel(float fu, float fv) {
        int w = image.getWidth(), h = image.getHeight();
        int x = Math.floorMod((int) Math.floor(fu * w), w);
        int y = Math.floorMod((int) Math.floor(fv * h), h);
        return image.getRGB(x, y);
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite[" + name + "]";
    }
}
