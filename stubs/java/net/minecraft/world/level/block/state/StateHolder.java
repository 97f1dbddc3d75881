// Stand-in (stubs/) of Minecraft 1.20.1's StateHolder: an owner with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<O, S> definition;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        this.definition = definition;
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) v;
    }

    /** The state of the same owner with this value of the property. */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                + ", it is not an allowed value");
        }
        // Builds the result through the definition on each call; in the game, a state returns
        // itself when the value is unchanged and otherwise looks the result up in a precomputed
        // neighbour table.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    /** "[name=value,...]", empty when there are no properties. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String valuesText() {
        if (values.isEmpty()) {
            return "";
        }
        return values.entrySet().stream()
            .map(e -> e.getKey().m_61708_() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
            .collect(Collectors.joining(",", "[", "]"));
    }
}
