// Stand-in (stubs/) of Minecraft 1.20.1's Options: the client settings the game reads.
package net.minecraft.client;

public class Options {
    /** keyShift: the sneak key (left shift, 340) */
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340);
    /** pauseOnLostFocus: whether the game pauses when its window loses focus (no window here: never paused). */
    public boolean f_92126_ = true;
    /** Vertical field of view, in degrees. */
    public int fov = 70;
    /** GUI pixels per screen pixel. */
    public int guiScale = 2;
}
