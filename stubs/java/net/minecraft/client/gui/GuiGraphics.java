// Stand-in (stubs/) of Minecraft 1.20.1's GuiGraphics: records the text and rectangles a screen draws, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** One recorded drawing: a string at (x0, y0), or a filled rectangle (text null). Colours are ARGB. */
    public record Op(String text, int x0, int y0, int x1, int y1, int colour) {}

    private final int width, height;
    private final List<Op> ops = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<Op> ops() {
        return ops;
    }

    /** drawString: returns the x where the string ends. A colour with no alpha is opaque. */
    public int m_280488_(Font font, String text, int x, int y, int colour) {
        if (text == null) return x;
        ops.add(new Op(text, x, y, x + font.m_92895_(text), y + font.f_92710_, opaque(colour)));
        return x + font.m_92895_(text);
    }

    /** A filled rectangle from (x0, y0) to (x1, y1), exclusive. */
    public void fill(int x0, int y0, int x1, int y1, int colour) {
        ops.add(new Op(null, Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), colour));
    }

    private static int opaque(int colour) {
        return (colour & 0xFF000000) == 0 ? colour | 0xFF000000 : colour;
    }
}
