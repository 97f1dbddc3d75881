// Stand-in (stubs/) of Minecraft 1.20.1's RenderType: which texture a buffer's uv refer to, and whether it blends.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", TextureAtlas.LOCATION_BLOCKS, false);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", TextureAtlas.LOCATION_BLOCKS, true);
    private static final Map<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = new ConcurrentHashMap<>();

    public final String name;
    /** The texture the uv refer to: the block atlas, or a texture file (assets/ns/path). */
    public final ResourceLocation texture;
    public final boolean translucent;

    private RenderType(String name, ResourceLocation texture, boolean translucent) {
        this.name = name;
        this.texture = texture;
        this.translucent = translucent;
    }

    /** cutout: block atlas, no blending */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** translucent: block atlas, blended */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** entityTranslucent: the given texture, blended */
    public static RenderType m_110473_(ResourceLocation texture) {
        return ENTITY_TRANSLUCENT.computeIfAbsent(texture, t -> new RenderType("entity_translucent", t, true));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
