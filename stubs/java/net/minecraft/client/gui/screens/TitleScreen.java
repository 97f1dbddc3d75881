// Stand-in (stubs/) of Minecraft 1.20.1's TitleScreen: the first screen; worlds are opened from the console (play NAME).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Minecraft"));
    }

    @Override
    protected void m_7856_() {
        addRenderableWidget(new Button(f_96543_ / 2 - 100, f_96544_ / 4 + 96, 200, 20,
                Component.literal("Quit Game"), b -> f_96541_.m_91395_()));
    }

    /** The title screen stays until a world opens. */
    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, f_96543_, f_96544_, 0xFF202830);
        String nom = title.getString() + " 1.20.1";
        graphics.m_280488_(f_96547_, nom, (f_96543_ - f_96547_.m_92895_(nom)) / 2, f_96544_ / 4, 0xFFFFFF);
        String aide = "play NAME: open or create a world";
        graphics.m_280488_(f_96547_, aide, (f_96543_ - f_96547_.m_92895_(aide)) / 2, f_96544_ / 4 + 48, 0xA0A0A0);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
