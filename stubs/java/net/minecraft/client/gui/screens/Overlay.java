// Stand-in (stubs/) of Minecraft 1.20.1's Overlay: something drawn over everything while it lasts (e.g. loading).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Renderable;

public abstract class Overlay implements Renderable {
}
