// Stand-in (stubs/) of Minecraft 1.20.1's Screen: a GUI screen with its widgets, keys and recorded drawing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    /** width and height, in GUI pixels */
    public int f_96543_;
    public int f_96544_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Opened at this size: clears the widgets, then init. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        m_7856_();
    }

    /** init: adds the screen's widgets (none by default). */
    protected void m_7856_() {
        // a screen without widgets has nothing to add
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    /** render: the widgets, in the order added. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** keyPressed: Escape (256) closes the screen; other keys go to the widgets. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && shouldCloseOnEsc()) {
            m_7379_();
            return true;
        }
        for (GuiEventListener child : children) {
            if (child.m_7933_(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    /** onClose: back to the game (no screen). */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** children */
    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    /** Called when another screen replaces this one. */
    public void removed() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + title.getString() + "]";
    }
}
