// Stand-in (stubs/) of Minecraft 1.20.1's Screenshot: renders one frame (flat-shaded quads, painter's order, the screen's text) to a PNG.
package net.minecraft.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferBuilder;

import org.joml.Vector3f;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Screenshot {
    private static final float NEAR = 0.05F;
    private static final int SKY = 0xFF78A7FF, RAIN_SKY = 0xFF6B7785, NO_WORLD = 0xFF000000;
    private static final BufferedImage MISSING = TextureAtlas.missingImage();
    private static java.awt.Font font;
    private static boolean noFont;

    private Screenshot() {}

    /** grab: renders the frame and writes it as gameDirectory/screenshots/fileName (a date name when null). */
    public static void m_92295_(File gameDirectory, String fileName, RenderTarget target, Consumer<Component> messages) {
        // Only the target's width and height are used in this stub: the frame is drawn again in
        // software from the client's state, whereas Minecraft reads the pixels back from the
        // render target itself.
        BufferedImage image = render(Minecraft.m_91087_(), target.width, target.height);
        File dossier = new File(gameDirectory, "screenshots");
        // A null name becomes the current date and time to the second, with no numbered suffix
        // such as Minecraft adds when that file already exists, so two grabs within one second
        // write to the same file here.
        String nom = fileName != null ? fileName : new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".png";
        File fichier = new File(dossier, nom);
        try {
            fichier.getParentFile().mkdirs();
            ImageIO.write(image, "png", fichier);
            // The file name is passed as plain text in this stub, whereas Minecraft's success
            // message makes the name an underlined, clickable link that opens the file.
            messages.accept(Component.m_237110_("screenshot.success", fichier.getName()));
        } catch (IOException e) {
            messages.accept(Component.m_237110_("screenshot.failure", e.getMessage()));
        }
    }

    /** One frame: sky, the world's quads seen from the eye, then the open screen's drawing on top. */
    public static BufferedImage render(Minecraft mc, int w, int h) {
        int[] px = new int[w * h];
        boolean monde = mc.f_91073_ != null && mc.f_91074_ != null;
        java.util.Arrays.fill(px, !monde ? NO_WORLD : mc.f_91073_.isRaining() ? RAIN_SKY : SKY);
        if (monde) drawQuads(mc, mc.f_91063_.renderLevel(1.0F), px, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, px, 0, w);
        if (mc.f_91080_ != null) {
            int scale = Math.max(1, mc.f_91066_.guiScale);
            GuiGraphics g = new GuiGraphics(w / scale, h / scale);
            mc.f_91080_.m_88315_(g, -1, -1, 1.0F);
            drawGui(image, g.ops(), scale);
        }
        return image;
    }

    /** A quad ready to draw: its corners in view space (x right, y up, d depth) with uv, and its mean colour. */
    private record Vue(float[][] v, int colour, Object texture, float distance) {}

    private static void drawQuads(Minecraft mc, List<BufferBuilder.Quad> quads, int[] px, int w, int h) {
        Camera cam = mc.f_91063_.m_109153_();
        Vector3f droite = new Vector3f(cam.m_252775_()).negate(), haut = cam.m_253028_(), avant = cam.getLookVector();
        float focale = (float) (h / 2.0 / Math.tan(Math.toRadians(mc.f_91066_.fov) / 2));
        List<Vue> vues = new ArrayList<>();
        for (BufferBuilder.Quad q : quads) {
            float[][] p = q.pos();
            // Newell normal; a quad seen from behind is not drawn
            float nx = 0, ny = 0, nz = 0, cx = 0, cy = 0, cz = 0;
            for (int i = 0; i < 4; i++) {
                float[] a = p[i], b = p[(i + 1) % 4];
                nx += (a[1] - b[1]) * (a[2] + b[2]);
                ny += (a[2] - b[2]) * (a[0] + b[0]);
                nz += (a[0] - b[0]) * (a[1] + b[1]);
                cx += a[0] / 4;
                cy += a[1] / 4;
                cz += a[2] / 4;
            }
            if (nx * cx + ny * cy + nz * cz >= 0) continue;
            float[][] v = new float[4][];
            for (int i = 0; i < 4; i++) {
                float[] a = p[i];
                v[i] = new float[]{droite.x * a[0] + droite.y * a[1] + droite.z * a[2],
                        haut.x * a[0] + haut.y * a[1] + haut.z * a[2],
                        avant.x * a[0] + avant.y * a[1] + avant.z * a[2], q.uv()[i][0], q.uv()[i][1]};
            }
            int ca = 0, cr = 0, cg = 0, cb = 0;
            for (int c : q.colour()) {
                ca += c >>> 24;
                cr += (c >> 16) & 0xFF;
                cg += (c >> 8) & 0xFF;
                cb += c & 0xFF;
            }
            int couleur = (ca / 4) << 24 | (cr / 4) << 16 | (cg / 4) << 8 | (cb / 4);
            vues.add(new Vue(v, couleur, q.texture(), cx * cx + cy * cy + cz * cz));
        }
        // painter's order: the farthest first
        vues.sort(Comparator.comparingDouble(Vue::distance).reversed());
        TextureAtlas atlas = mc.blockAtlas();
        for (Vue vue : vues) {
            List<float[]> poly = clipNear(vue.v());
            if (poly.size() < 3) continue;
            // screen x, screen y, 1/d, u/d, v/d
            float[][] s = new float[poly.size()][];
            for (int i = 0; i < s.length; i++) {
                float[] a = poly.get(i);
                float iz = 1 / a[2];
                s[i] = new float[]{w / 2f + a[0] * iz * focale, h / 2f - a[1] * iz * focale, iz, a[3] * iz, a[4] * iz};
            }
            BufferedImage image = null;
            boolean dansAtlas = TextureAtlas.LOCATION_BLOCKS.equals(vue.texture());
            if (!dansAtlas) {
                image = vue.texture() instanceof ResourceLocation r ? TextureAtlas.readImage(r).orElse(MISSING) : MISSING;
            }
            for (int i = 1; i + 1 < s.length; i++) {
                triangle(px, w, h, s[0], s[i], s[i + 1], vue.colour(), atlas, image);
            }
        }
    }

    /** The polygon's part in front of the near plane (Sutherland-Hodgman on the depth). */
    private static List<float[]> clipNear(float[][] v) {
        List<float[]> out = new ArrayList<>();
        for (int i = 0; i < v.length; i++) {
            float[] a = v[i], b = v[(i + 1) % v.length];
            boolean ain = a[2] >= NEAR, bin = b[2] >= NEAR;
            if (ain) out.add(a);
            if (ain != bin) {
                float t = (NEAR - a[2]) / (b[2] - a[2]);
                float[] c = new float[5];
                for (int k = 0; k < 5; k++) c[k] = a[k] + (b[k] - a[k]) * t;
                out.add(c);
            }
        }
        return out;
    }

    private static void triangle(int[] px, int w, int h, float[] a, float[] b, float[] c, int colour,
            TextureAtlas atlas, BufferedImage image) {
        float aire = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
        if (Math.abs(aire) < 1e-6F) return;
        int x0 = Math.max(0, (int) Math.floor(Math.min(a[0], Math.min(b[0], c[0]))));
        int x1 = Math.min(w - 1, (int) Math.ceil(Math.max(a[0], Math.max(b[0], c[0]))));
        int y0 = Math.max(0, (int) Math.floor(Math.min(a[1], Math.min(b[1], c[1]))));
        int y1 = Math.min(h - 1, (int) Math.ceil(Math.max(a[1], Math.max(b[1], c[1]))));
        int ca = colour >>> 24, cr = (colour >> 16) & 0xFF, cg = (colour >> 8) & 0xFF, cb = colour & 0xFF;
        for (int y = y0; y <= y1; y++) {
            float py = y + 0.5F;
            for (int x = x0; x <= x1; x++) {
                float pxc = x + 0.5F;
                float l0 = ((b[0] - pxc) * (c[1] - py) - (b[1] - py) * (c[0] - pxc)) / aire;
                float l1 = ((c[0] - pxc) * (a[1] - py) - (c[1] - py) * (a[0] - pxc)) / aire;
                float l2 = 1 - l0 - l1;
                if (l0 < 0 || l1 < 0 || l2 < 0) continue;
                // perspective-correct texture coordinates
                float iz = l0 * a[2] + l1 * b[2] + l2 * c[2];
                float u = (l0 * a[3] + l1 * b[3] + l2 * c[3]) / iz;
                float v = (l0 * a[4] + l1 * b[4] + l2 * c[4]) / iz;
                int t = image == null ? atlas.sample(u, v) : texel(image, u, v);
                int alpha = (t >>> 24) * ca / 255;
                if (alpha < 26) continue;
                int r = ((t >> 16) & 0xFF) * cr / 255, g = ((t >> 8) & 0xFF) * cg / 255, bl = (t & 0xFF) * cb / 255;
                int i = y * w + x, d = px[i];
                if (alpha < 255) {
                    r = (r * alpha + ((d >> 16) & 0xFF) * (255 - alpha)) / 255;
                    g = (g * alpha + ((d >> 8) & 0xFF) * (255 - alpha)) / 255;
                    bl = (bl * alpha + (d & 0xFF) * (255 - alpha)) / 255;
                }
                px[i] = 0xFF000000 | r << 16 | g << 8 | bl;
            }
        }
    }

    private static int texel(BufferedImage image, float u, float v) {
        int iw = image.getWidth(), ih = image.getHeight();
        return image.getRGB(Math.floorMod((int) Math.floor(u * iw), iw), Math.floorMod((int) Math.floor(v * ih), ih));
    }

    /** The screen's rectangles and text (with its shadow), scaled from GUI pixels. */
    private static void drawGui(BufferedImage image, List<GuiGraphics.Op> ops, int scale) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        for (GuiGraphics.Op op : ops) {
            if (op.text() == null) {
                g.setColor(new Color(op.colour(), true));
                g.fillRect(op.x0() * scale, op.y0() * scale, (op.x1() - op.x0()) * scale, (op.y1() - op.y0()) * scale);
            } else {
                int ombre = (op.colour() & 0xFF000000) | ((op.colour() & 0xFCFCFC) >> 2);
                text(g, op.text(), op.x0() * scale + scale, op.y0() * scale + scale, ombre, scale);
                text(g, op.text(), op.x0() * scale, op.y0() * scale, op.colour(), scale);
            }
        }
        g.dispose();
    }

    /** Each character in its own cell of Font.CHAR_WIDTH GUI pixels; a block per character when no font can be had. */
    private static void text(Graphics2D g, String text, int x, int y, int colour, int scale) {
        g.setColor(new Color(colour, true));
        int cellule = net.minecraft.client.gui.Font.CHAR_WIDTH * scale;
        if (font == null && !noFont) {
            try {
                font = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8 * scale);
                g.setFont(font);
                g.getFontMetrics().charWidth('m');
            } catch (Throwable e) {
                noFont = true;
            }
        }
        int[] points = text.codePoints().toArray();
        for (int i = 0; i < points.length; i++) {
            int cx = x + i * cellule;
            if (Character.isWhitespace(points[i])) continue;
            if (noFont) {
                g.fillRect(cx + scale, y + 2 * scale, cellule - 2 * scale, 5 * scale);
            } else {
                g.setFont(font);
                g.drawString(new String(Character.toChars(points[i])), cx, y + 7 * scale);
            }
        }
    }
}
