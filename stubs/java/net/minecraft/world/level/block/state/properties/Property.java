// Stand-in (stubs/) of Minecraft 1.20.1's Property: a named block-state property with a finite set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String m_61708_() {
        return name;
    }

    /** The values, in order (the first is a fresh state's value). */
    public abstract Collection<T> getPossibleValues();

    /** The text of a value, e.g. "north" or "true". */
    public abstract String getName(T value);

    /** The value named by the text, if it is one of the possible values. */
    public abstract Optional<T> m_6215_(String text);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}";
    }
}
