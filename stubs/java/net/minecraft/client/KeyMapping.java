// Stand-in (stubs/) of Minecraft 1.20.1's KeyMapping: a named key binding that is held down or not.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private boolean down;

    public KeyMapping(String name, int defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    public String getName() {
        return name;
    }

    public int getDefaultKey() {
        return defaultKey;
    }

    /** setDown: presses (true) or releases (false) the key. */
    public void m_7249_(boolean down) {
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }
}
