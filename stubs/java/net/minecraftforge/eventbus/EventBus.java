// Stand-in (stubs/) of Forge 1.20.1's EventBus: Forge's IEventBus over a net.neoforged:bus 8 bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;

public class EventBus implements IEventBus {
    static {
        // The bus logs through log4j-api; with no log4j implementation here, its simple logger is chosen
        // outright instead of after an error message.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    /**
     * Built without a marker type, so unlike Forge's mod buses this bus does not reject listeners
     * for events that are not IModBusEvent.
     */
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
    private final String name;

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)
                    && Modifier.isStatic(method.getModifiers()) == statics) {
                registerMethod(statics ? null : target, method);
            }
        }
    }

    /** Adds one @SubscribeEvent method (static when instance is null) as a listener of its event's type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerMethod(Object instance, Method method) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
            throw new IllegalArgumentException("@SubscribeEvent method " + method
                + " must take one event (a subclass of " + Event.class.getName() + ")");
        }
        method.setAccessible(true);
        addListener((Class) params[0], (Consumer<Event>) event -> {
            try {
                method.invoke(instance, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException r) throw r;
                if (cause instanceof Error err) throw err;
                throw new IllegalStateException(cause);
            }
        });
    }

    @Override
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        bus.addListener(type, listener);
    }

    @Override
    public <T extends Event> T post(T event) {
        return bus.post(event);
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }
}
