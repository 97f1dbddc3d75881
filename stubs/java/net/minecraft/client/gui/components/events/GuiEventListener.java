// Stand-in (stubs/) of Minecraft 1.20.1's GuiEventListener: something on a screen that takes keys.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** keyPressed: true when the key was used. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
