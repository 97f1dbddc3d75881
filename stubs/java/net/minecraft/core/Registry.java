// Stand-in (stubs/) of Minecraft 1.20.1's Registry: entries by id in insertion order, item/block tags read from the classpath.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Adds an entry; an id can be registered once. */
    public synchronized T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + key.location());
        }
        Holder.Reference<T> ref = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        // This stub reads tags lazily from the classpath, not from datapacks on reload. So each
        // registration empties the cache, and tags are built again on their next lookup.
        tags.clear(); // a tag may name the new entry
        return value;
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Stream<T> stream() {
        return byId.values().stream().map(Holder.Reference::m_203334_);
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    /** The entry of the id, or null. */
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.m_203334_();
    }

    /** The id of the entry, or null. */
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    /** wrapAsHolder: the entry holding the value. */
    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.location()));
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> entryKey) {
        return getHolder(entryKey).orElseThrow(
            () -> new IllegalStateException("Missing key in " + key.location() + ": " + entryKey.location()));
    }

    /** The tag, if some data/<ns>/tags/<dir>/<path>.json names it on the classpath. */
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        HolderSet.Named<T> set = loadTag(tag);
        return set == null ? Optional.empty() : Optional.of(set);
    }

    public HolderSet.Named<T> m_206058_(TagKey<T> tag) {
        HolderSet.Named<T> set = loadTag(tag);
        return set != null ? set : new HolderSet.Named<>(tag, List.of());
    }

    private synchronized HolderSet.Named<T> loadTag(TagKey<T> tag) {
        if (tags.containsKey(tag)) {
            return tags.get(tag);
        }
        List<Holder<T>> contents = new ArrayList<>();
        boolean found = collect(tag.location(), contents, new HashSet<>());
        HolderSet.Named<T> set = found ? new HolderSet.Named<>(tag, contents) : null;
        tags.put(tag, set);
        return set;
    }

    /** Folder of this registry's tags: items, blocks..., else the registry path. */
    private String tagFolder() {
        String path = key.location().m_135815_();
        return switch (path) {
            case "item", "block", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }

    private boolean collect(ResourceLocation tagId, List<Holder<T>> out, Set<ResourceLocation> seen) {
        if (!seen.add(tagId)) {
            return true;
        }
        String file = "data/" + tagId.m_135827_() + "/tags/" + tagFolder() + "/" + tagId.m_135815_() + ".json";
        boolean found = false;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = Registry.class.getClassLoader();
            }
            Enumeration<URL> urls = loader.getResources(file);
            // Every matching file on the classpath is merged, and its replace field is never read.
            // In the game, a file with replace set to true discards the entries gathered from
            // earlier packs.
            while (urls.hasMoreElements()) {
                found = true;
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                    if (json.has("values")) {
                        for (JsonElement e : json.getAsJsonArray("values")) {
                            // The object form's required field is not read. An unknown id or a
                            // missing nested tag is simply skipped, where the game refuses to load
                            // a tag with a missing required reference.
                            String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                            if (entry.startsWith("#")) {
                                collect(new ResourceLocation(entry.substring(1)), out, seen);
                            } else {
                                Holder.Reference<T> ref = byId.get(new ResourceLocation(entry));
                                if (ref != null && !out.contains(ref)) {
                                    out.add(ref);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read tag " + tagId + " of " + key.location(), e);
        }
        return found;
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
