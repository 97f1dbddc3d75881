// Stand-in (stubs/) of Minecraft 1.20.1's ResourceLocation: a "namespace:path" id.
package net.minecraft.resources;

/**
 * Accepts any characters in namespace and path, unlike Minecraft, whose constructor throws on
 * characters outside its allowed set and whose tryParse gives null for them.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
    }

    public String m_135815_() {
        return path;
    }

    public String m_135827_() {
        return namespace;
    }

    /** Parses "ns:path", null when it has no valid form. */
    public static ResourceLocation tryParse(String id) {
        if (id == null || id.isEmpty() || id.indexOf(':') != id.lastIndexOf(':')) {
            return null;
        }
        return new ResourceLocation(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
