// Porting layer (stubs/ replacement of com.morecubic.port1201): registers a mod's side-only classes on the right buses.
package com.morecubic.port1201;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.IModBusEvent;

public final class Port {
    /** The side this game runs: the host is a client with its integrated server. */
    public static final String DIST = "CLIENT";

    private Port() {
    }

    /**
     * For each {class name, dist} of this side: its static @SubscribeEvent methods listen, mod-bus events
     * (IModBusEvent) on modBus, the others on the game bus.
     */
    public static void init(IEventBus modBus, String[][] classes) {
        for (String[] entry : classes) {
            if (entry.length != 2) {
                throw new IllegalArgumentException("Expected {class, dist}, got " + String.join(", ", entry));
            }
            if (!DIST.equals(entry[1])) {
                continue;
            }
            Class<?> type;
            try {
                type = Class.forName(entry[0], true, Port.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class to register not found: " + entry[0], e);
            }
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                    continue;
                }
                if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + method + " must be static and take one event");
                }
                boolean modEvent = IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]);
                listen(modEvent ? modBus : MinecraftForge.EVENT_BUS, method);
            }
        }
    }

    private static void listen(IEventBus bus, Method method) {
        if (!(bus instanceof EventBus eventBus)) {
            throw new IllegalArgumentException("Not a bus of this host: " + bus);
        }
        eventBus.registerMethod(null, method);
    }
}
