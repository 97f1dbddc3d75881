// Stand-in (stubs/) of Minecraft 1.20.1's AbstractButton: a widget pressed by a click or by Enter/Space.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void m_5691_();

    /** Enter (257), keypad Enter (335) and Space (32) press the button. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257 || keyCode == 335 || keyCode == 32) {
            m_5691_();
            return true;
        }
        return false;
    }
}
