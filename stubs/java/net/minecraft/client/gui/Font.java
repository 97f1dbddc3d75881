// Stand-in (stubs/) of Minecraft 1.20.1's Font: a fixed-width font, 6 GUI pixels a character, 9 a line.
package net.minecraft.client.gui;

public class Font {
    /** The advance of every character, in GUI pixels. */
    public static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width: of a string, in GUI pixels. */
    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
