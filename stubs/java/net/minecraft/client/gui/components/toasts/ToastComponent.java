// Stand-in (stubs/) of Minecraft 1.20.1's ToastComponent: the queue of popup notifications (shown as text lines).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ToastComponent {
    private final List<Component> toasts = new ArrayList<>();

    public List<Component> toasts() {
        return toasts;
    }

    /** clear: removes every toast. */
    public void m_94919_() {
        toasts.clear();
    }
}
