// Stand-in (stubs/) of Minecraft 1.20.1's EnumProperty: a block-state property over (some) constants of an enum.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    /**
     * Constants that share a serialized name are not refused, as they are in the real class;
     * m_6215_ then returns the first of them.
     */
    protected EnumProperty(String name, Class<T> valueClass, Collection<T> values) {
        super(name, valueClass);
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Property " + name + " has no values");
        }
        this.values = List.copyOf(values);
    }

    /** Every constant of the enum. */
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> m_61587_(String name, Class<T> valueClass) {
        return create(name, valueClass, e -> true);
    }

    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> valueClass,
                                                                                  Predicate<T> filter) {
        List<T> kept = new ArrayList<>();
        for (T c : valueClass.getEnumConstants()) {
            if (filter.test(c)) {
                kept.add(c);
            }
        }
        return new EnumProperty<>(name, valueClass, kept);
    }

    @SafeVarargs
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> valueClass,
                                                                                  T... values) {
        return new EnumProperty<>(name, valueClass, Arrays.asList(values));
    }

    @Override
    public Collection<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.m_7912_();
    }

    @Override
    public Optional<T> m_6215_(String text) {
        for (T v : values) {
            if (v.m_7912_().equals(text)) {
                return Optional.of(v);
            }
        }
        return Optional.empty();
    }
}
