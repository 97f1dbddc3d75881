// Stand-in (stubs/) of Minecraft 1.20.1's StateDefinition: the properties of an owner and its states (made once per value set).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * States are made on first request, one for each value map, while the real class builds all
 * combinations up front; properties stay in insertion order rather than being sorted by name.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    /** The state whose properties all hold their first value. */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties.values()) {
            values.put(p, p.getPossibleValues().iterator().next());
        }
        return state(values);
    }

    /** The one state with these values (made on first use). */
    synchronized S state(Map<Property<?>, Comparable<?>> values) {
        S s = states.get(values);
        if (s == null) {
            Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
            s = factory.create(owner, key, this);
            states.put(key, s);
        }
        return s;
    }

    @Override
    public String toString() {
        return "StateDefinition{" + owner + ", " + properties.keySet() + "}";
    }

    /** Makes a state of the owner. */
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values, StateDefinition<O, S> definition);
    }

    /** Gathers the owner's properties. */
    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Unlike the real builder, properties with fewer than two values are accepted.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> p : added) {
                if (properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has the property " + p.m_61708_() + " twice");
                }
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory);
        }
    }
}
