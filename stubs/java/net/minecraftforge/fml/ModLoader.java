// Stand-in (stubs/) of Forge 1.20.1's mod loading: finds the @Mod classes, builds them, fires registration and client setup.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.morecubic.port1201.RegisterClientExtensionsEvent;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** The descriptor of @Mod as it appears in a class file that carries it. */
    private static final byte[] MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);

    /** Loaded mods: id to its mod bus, by id. */
    private static final Map<String, IEventBus> MODS = new TreeMap<>();
    private static final Map<String, Object> INSTANCES = new TreeMap<>();

    private ModLoader() {
    }

    private static boolean loaded;

    /**
     * Finds, constructs and registers every mod on the classpath, then runs the client setup events.
     * The registries live as long as the JVM, so this runs once; later calls find the mods loaded.
     */
    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = loader();
        Map<String, Class<?>> found = new TreeMap<>();
        for (String name : findModClasses()) {
            try {
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    Class<?> other = found.put(mod.value(), type);
                    if (other != null && other != type) {
                        throw new IllegalStateException("Two classes for mod " + mod.value() + ": " + other + ", " + type);
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // a class that cannot be loaded here is no mod of this game
            }
        }
        for (Map.Entry<String, Class<?>> entry : found.entrySet()) {
            construct(entry.getKey(), entry.getValue());
        }
        // Forge fires RegisterEvent for every registry. Here it fires only for blocks, items and
        // the registries that a DeferredRegister requested.
        for (ResourceKey<? extends Registry<?>> key : RegisterEvent.order()) {
            postToAll(() -> new RegisterEvent(key));
        }
        for (String modId : MODS.keySet()) {
            MODS.get(modId).post(new FMLClientSetupEvent(modId));
        }
        postToAll(EntityRenderersEvent.RegisterRenderers::new);
        postToAll(RegisterClientExtensionsEvent::new);
    }

    private static void construct(String modId, Class<?> type) {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        FMLJavaModLoadingContext.setCurrent(context);
        try {
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            INSTANCES.put(modId, constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new IllegalStateException("Cannot construct mod " + modId + " (" + type.getName() + ")", cause);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
        MODS.put(modId, context.getModEventBus());
        System.out.println("[mods] loaded " + modId + " (" + type.getName() + ")");
    }

    private static void postToAll(java.util.function.Supplier<? extends Event> event) {
        for (IEventBus bus : MODS.values()) {
            bus.post(event.get());
        }
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ModLoader.class.getClassLoader();
    }

    /** Names of the classes on the classpath whose class file mentions @Mod. */
    private static List<String> findModClasses() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        try {
            // Directories the running class loader reads from (e.g. a launcher's own class loader).
            Enumeration<URL> urls = loader().getResources("");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    roots.add(Paths.get(url.toURI()).toAbsolutePath().normalize());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the classpath", e);
        }
        List<String> names = new ArrayList<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    scanDirectory(root, names);
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    scanJar(root, names);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
        }
        return names;
    }

    private static void scanDirectory(Path root, List<String> names) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                if (mentionsMod(Files.readAllBytes(file))) {
                    String relative = root.relativize(file).toString().replace(java.io.File.separatorChar, '/');
                    names.add(className(relative));
                }
            }
        }
    }

    private static void scanJar(Path jar, List<String> names) throws IOException {
        try (JarFile file = new JarFile(jar.toFile())) {
            Enumeration<JarEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class") && !entry.getName().startsWith("META-INF/")) {
                    try (InputStream in = file.getInputStream(entry)) {
                        if (mentionsMod(in.readAllBytes())) {
                            names.add(className(entry.getName()));
                        }
                    }
                }
            }
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean mentionsMod(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MOD_DESCRIPTOR.length; i++) {
            for (int j = 0; j < MOD_DESCRIPTOR.length; j++) {
                if (bytes[i + j] != MOD_DESCRIPTOR[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
