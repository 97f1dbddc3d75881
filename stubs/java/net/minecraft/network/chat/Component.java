// Stand-in (stubs/) of Minecraft 1.20.1's Component: chat text, literal or translated through Language.
package net.minecraft.network.chat;

public interface Component {
    /** The text with its translation resolved. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
