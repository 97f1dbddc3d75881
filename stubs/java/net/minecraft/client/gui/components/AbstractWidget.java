// Stand-in (stubs/) of Minecraft 1.20.1's AbstractWidget: a labelled rectangle on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    /** render: a grey box with the label centred. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Minecraft's render skips invisible widgets and tracks hover from the mouse; this stub
        // always draws and ignores both mouse arguments.
        Font font = Minecraft.m_91087_().font;
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        String label = message.getString();
        graphics.m_280488_(font, label, x + (width - font.m_92895_(label)) / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
