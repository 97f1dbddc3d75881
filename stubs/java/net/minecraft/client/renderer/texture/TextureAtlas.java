// Stand-in (stubs/) of Minecraft 1.20.1's TextureAtlas: a sprite for each texture found under assets/<ns>/textures/.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation LOCATION_BLOCKS = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation MISSING = new ResourceLocation("missingno");
    /** The atlas is a grid of CELLS x CELLS sprite cells; a sprite takes one cell, whatever its size. */
    private static final int CELLS = 256;
    private static final Map<ResourceLocation, Optional<BufferedImage>> IMAGES = new HashMap<>();

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> byName = new HashMap<>();
    private final List<TextureAtlasSprite> cells = new ArrayList<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
        add(MISSING, missingImage());
    }

    public ResourceLocation location() {
        return location;
    }

    /** The sprite of a texture id (ns:block/x is assets/ns/textures/block/x.png), the missing sprite when absent. */
    public synchronized TextureAtlasSprite getSprite(ResourceLocation id) {
        TextureAtlasSprite sprite = byName.get(id);
        if (sprite != null) return sprite;
        Optional<BufferedImage> image = readImage(textureFile(id));
        if (image.isEmpty()) return byName.get(MISSING);
        return add(id, firstFrame(image.get()));
    }

    /** Whether the texture of this id is present on the classpath. */
    public boolean exists(ResourceLocation id) {
        return byName.containsKey(id) || readImage(textureFile(id)).isPresent();
    }

    /** The ARGB texel at an atlas position. */
    public synchronized int sample(float u, float v) {
        int cx = Math.min(CELLS - 1, Math.max(0, (int) Math.floor(u * CELLS)));
        int cy = Math.min(CELLS - 1, Math.max(0, (int) Math.floor(v * CELLS)));
        int i = cy * CELLS + cx;
        TextureAtlasSprite sprite = i < cells.size() ? cells.get(i) : cells.get(0);
        return sprite.texel(u * CELLS - cx, v * CELLS - cy);
    }

    private TextureAtlasSprite add(ResourceLocation id, BufferedImage image) {
        int i = cells.size();
        if (i >= CELLS * CELLS) return byName.get(MISSING);
        float u0 = (i % CELLS) / (float) CELLS, v0 = (i / CELLS) / (float) CELLS;
        TextureAtlasSprite sprite = new TextureAtlasSprite(id, image, u0, u0 + 1.0F / CELLS, v0, v0 + 1.0F / CELLS);
        cells.add(sprite);
        byName.put(id, sprite);
        return sprite;
    }

    private static ResourceLocation textureFile(ResourceLocation id) {
        return new ResourceLocation(id.m_135827_(), "textures/" + id.m_135815_() + ".png");
    }

    /** An image at assets/<ns>/<path> on the classpath, read once. */
    public static Optional<BufferedImage> readImage(ResourceLocation file) {
        synchronized (IMAGES) {
            return IMAGES.computeIfAbsent(file, f -> {
                String chemin = "assets/" + f.m_135827_() + "/" + f.m_135815_();
                ClassLoader chargeur = Thread.currentThread().getContextClassLoader();
                if (chargeur == null) chargeur = TextureAtlas.class.getClassLoader();
                URL url = chargeur.getResource(chemin);
                if (url == null) return Optional.empty();
                try (InputStream in = url.openStream()) {
                    return Optional.ofNullable(ImageIO.read(in));
                } catch (IOException e) {
                    throw new UncheckedIOException("unreadable texture " + chemin, e);
                }
            });
        }
    }

    /** An animated texture is a vertical strip of square frames: its first frame. */
    private static BufferedImage firstFrame(BufferedImage image) {
        int w = image.getWidth();
        return image.getHeight() > w ? image.getSubimage(0, 0, w, w) : image;
    }

    /** The missing texture: 16 x 16, magenta and black quarters. */
    public static BufferedImage missingImage() {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
            }
        }
        return image;
    }
}
