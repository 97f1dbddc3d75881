// Stand-in (stubs/) of Minecraft 1.20.1's Language: the en_us translations of every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Language {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    /**
     * Starts empty, so until load() runs every key translates to itself; the game's Language
     * starts out holding the vanilla en_us translations.
     */
    private static Language instance = new Language(Map.of());

    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static Language getInstance() {
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    /**
     * Reads every assets/<ns>/lang/en_us.json of the classpath roots (folders and jars, from the class path and
     * from the class loader's "assets" resources) into the language.
     */
    public static void load() {
        // The game reads only the vanilla en_us file here and takes mod languages from resource
        // packs, while this collects every namespace's en_us.json on the classpath; a key found in
        // several files keeps the value read last.
        Set<Path> roots = new LinkedHashSet<>();
        for (String root : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!root.isEmpty()) {
                roots.add(Path.of(root).toAbsolutePath().normalize());
            }
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> urls = (loader != null ? loader : Language.class.getClassLoader()).getResources("assets");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    roots.add(Path.of(url.toURI()).getParent().toAbsolutePath().normalize());
                } else if (url.getProtocol().equals("jar")) {
                    String file = url.getPath().substring(0, url.getPath().indexOf("!/"));
                    roots.add(Path.of(new URL(file).toURI()).toAbsolutePath().normalize());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the classpath's assets", e);
        }
        Map<String, String> all = new HashMap<>();
        for (Path path : roots) {
            try {
                if (Files.isDirectory(path.resolve("assets"))) {
                    try (Stream<Path> files = Files.walk(path.resolve("assets"), 3)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String relative = path.relativize(file).toString().replace(File.separatorChar, '/');
                            if (LANG_FILE.matcher(relative).matches()) {
                                try (InputStream in = Files.newInputStream(file)) {
                                    read(in, all);
                                }
                            }
                        }
                    }
                } else if (path.toString().endsWith(".jar") && Files.isRegularFile(path)) {
                    try (JarFile jar = new JarFile(path.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            if (LANG_FILE.matcher(entry.getName()).matches()) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    read(in, all);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the translations of " + path, e);
            }
        }
        instance = new Language(Map.copyOf(all));
    }

    private static void read(InputStream in, Map<String, String> into) {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Values are stored as written; the game's loader also turns %d and %f style
            // specifiers into %s, which MutableComponent.translate() then leaves untouched.
            into.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
