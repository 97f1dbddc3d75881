// Stand-in (stubs/) of Minecraft 1.20.1's BlockRenderDispatcher: draws a block's model, or its shape, as flat textured boxes.
package net.minecraft.client.renderer.block;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockRenderDispatcher {
    /** Directional shade of each face, in Direction order: down, up, north, south, west, east. */
    private static final float[] SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};

    private final TextureAtlas atlas;
    private final Map<Block, TextureAtlasSprite[]> sprites = new HashMap<>();
    private final Map<BlockState, Optional<List<AABB>>> modeles = new HashMap<>();

    /**
     * Minecraft's constructor takes a block model shaper, a block entity item renderer and block
     * colours; this stub takes only the atlas its sprites come from.
     */
    public BlockRenderDispatcher(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** renderSingleBlock: the block's shape at the pose's origin, every face drawn. */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        draw(state, null, BlockPos.ZERO, pose, buffers, light, overlay);
    }

    /** The block at its place in a level, skipping the faces a full neighbouring block hides. */
    public void renderInWorld(BlockState state, BlockGetter level, BlockPos pos, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {
        draw(state, level, pos, pose, buffers, light, overlay);
    }

    /** Whether the block is drawn as a whole cube (it then hides its neighbours' faces against it). */
    public boolean isFullCube(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.m_60734_().m_7514_(state) != RenderShape.MODEL) return false;
        List<AABB> boxes = boxes(state, level, pos);
        if (boxes.size() != 1) return false;
        AABB b = boxes.get(0);
        return b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1;
    }

    private List<AABB> boxes(BlockState state, BlockGetter level, BlockPos pos) {
        List<AABB> boxes = new ArrayList<>();
        state.m_60734_().m_5940_(state, level, pos, CollisionContext.empty())
                .m_83286_((x0, y0, z0, x1, y1, z1) -> boxes.add(new AABB(x0, y0, z0, x1, y1, z1)));
        return boxes;
    }

    private void draw(BlockState state, BlockGetter level, BlockPos pos, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {
        // Blocks whose render shape is not MODEL draw nothing here, whereas Minecraft's
        // renderSingleBlock still draws ENTITYBLOCK_ANIMATED blocks through its block entity item
        // renderer.
        if (state.m_60734_().m_7514_(state) != RenderShape.MODEL) return;
        TextureAtlasSprite[] faces = sprites.computeIfAbsent(state.m_60734_(), this::faceSprites);
        // Every face goes to the cutout buffer; Minecraft uses the block's own render type, so
        // translucent or other blocks land in a different buffer there.
        VertexConsumer out = buffers.m_6299_(RenderType.m_110463_());
        Matrix4f m = pose.m_85850_().m_252922_();
        // Boxes are only each model element's from and to, or else the block's outline shape.
        // Minecraft draws the baked model's quads, with element rotations and per-face uv.
        for (AABB b : modeles.computeIfAbsent(state, this::modelBoxes).orElseGet(() -> boxes(state, level, pos))) {
            for (Direction d : Direction.values()) {
                if (level != null && hidden(b, d, level, pos)) continue;
                face(out, m, faces[d.ordinal()], d, (float) b.minX, (float) b.minY, (float) b.minZ,
                        (float) b.maxX, (float) b.maxY, (float) b.maxZ, SHADE[d.ordinal()], light, overlay);
            }
        }
    }

    /**
     * The elements (boxes) of the model that the block's blockstate file (assets/ns/blockstates/path.json) names
     * for this state: the first variant whose "prop=value,…" key the state matches. Empty without that file:
     * the block's shape is drawn instead.
     */
    private Optional<List<AABB>> modelBoxes(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        JsonObject etats = readJson("assets/" + id.m_135827_() + "/blockstates/" + id.m_135815_() + ".json");
        if (etats == null) return Optional.empty();
        List<AABB> boxes = new ArrayList<>();
        for (Map.Entry<String, JsonElement> variante : etats.getAsJsonObject("variants").entrySet()) {
            if (!matches(state, variante.getKey())) continue;
            JsonElement v = variante.getValue();
            ResourceLocation nom = new ResourceLocation((v.isJsonArray() ? v.getAsJsonArray().get(0) : v)
                    .getAsJsonObject().get("model").getAsString());
            JsonObject modele = readJson("assets/" + nom.m_135827_() + "/models/" + nom.m_135815_() + ".json");
            if (modele != null && modele.has("elements")) {
                for (JsonElement e : modele.getAsJsonArray("elements")) {
                    var de = e.getAsJsonObject().getAsJsonArray("from");
                    var a = e.getAsJsonObject().getAsJsonArray("to");
                    boxes.add(new AABB(de.get(0).getAsDouble() / 16, de.get(1).getAsDouble() / 16, de.get(2).getAsDouble() / 16,
                            a.get(0).getAsDouble() / 16, a.get(1).getAsDouble() / 16, a.get(2).getAsDouble() / 16));
                }
            }
            break;
        }
        return Optional.of(boxes);
    }

    /** Whether the state has each property value of a variant key ("" fits every state). */
    private static boolean matches(BlockState state, String cle) {
        Set<String> valeurs = new HashSet<>(List.of(state.valuesText().replaceAll("[\\[\\]]", "").split(",")));
        valeurs.add("");
        return valeurs.containsAll(List.of(cle.split(",")));
    }

    /** A box face lying on the block's boundary, against a full cube, is not seen. */
    private boolean hidden(AABB b, Direction d, BlockGetter level, BlockPos pos) {
        boolean auBord = switch (d) {
            case DOWN -> b.minY <= 0;
            case UP -> b.maxY >= 1;
            case NORTH -> b.minZ <= 0;
            case SOUTH -> b.maxZ >= 1;
            case WEST -> b.minX <= 0;
            case EAST -> b.maxX >= 1;
        };
        if (!auBord) return false;
        BlockPos voisin = pos.m_121945_(d);
        return isFullCube(level.m_8055_(voisin), level, voisin);
    }

    private static void face(VertexConsumer out, Matrix4f m, TextureAtlasSprite s, Direction d,
            float x0, float y0, float z0, float x1, float y1, float z1, float shade, int light, int overlay) {
        // corners in counter-clockwise order seen from outside
        float[][] p = switch (d) {
            case UP -> new float[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
            case DOWN -> new float[][]{{x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1}};
            case NORTH -> new float[][]{{x0, y1, z0}, {x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}};
            case SOUTH -> new float[][]{{x1, y1, z1}, {x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}};
            case WEST -> new float[][]{{x0, y1, z1}, {x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}};
            case EAST -> new float[][]{{x1, y1, z0}, {x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}};
        };
        // Only this fixed directional grey colours a vertex. Minecraft's renderSingleBlock also
        // multiplies tinted quads by the block's colour.
        int c = Math.round(255 * shade);
        for (float[] v : p) {
            // the texture is laid on the face as if the block were whole: uv from the position
            float u, w;
            switch (d) {
                case UP -> { u = v[0]; w = v[2]; }
                case DOWN -> { u = v[0]; w = 1 - v[2]; }
                case NORTH -> { u = 1 - v[0]; w = 1 - v[1]; }
                case SOUTH -> { u = v[0]; w = 1 - v[1]; }
                case WEST -> { u = v[2]; w = 1 - v[1]; }
                default -> { u = 1 - v[2]; w = 1 - v[1]; }
            }
            out.m_252986_(m, v[0], v[1], v[2]).m_6122_(c, c, c, 255)
                    .m_7421_(s.m_118367_(u * 16), s.m_118393_(w * 16))
                    .m_86008_(overlay).m_85969_(light).normal(d.m_122429_(), d.getStepY(), d.m_122431_()).m_5752_();
        }
    }

    /**
     * The sprite of each face: ns:block/path_<face word> (top, bottom, side, front), else ns:block/path,
     * else the texture its block model (assets/ns/models/block/path.json) names, else the missing sprite.
     */
    private TextureAtlasSprite[] faceSprites(Block block) {
        // Here the sprite of each face is guessed from texture names and the model's texture keys.
        // Minecraft takes each face's sprite from the baked model.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        Map<String, String> modele = modelTextures(id);
        TextureAtlasSprite[] faces = new TextureAtlasSprite[6];
        for (Direction d : Direction.values()) {
            String[] mots = switch (d) {
                case UP -> new String[]{"top", "end", "up"};
                case DOWN -> new String[]{"bottom", "end", "down", "top"};
                case NORTH -> new String[]{"front", "side", "north"};
                default -> new String[]{"side", d.getName()};
            };
            ResourceLocation choix = null;
            for (String mot : mots) {
                ResourceLocation r = new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_() + "_" + mot);
                if (atlas.exists(r)) { choix = r; break; }
            }
            if (choix == null) {
                ResourceLocation r = new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_());
                if (atlas.exists(r)) choix = r;
            }
            if (choix == null) {
                for (String mot : mots) {
                    if (modele.containsKey(mot)) { choix = new ResourceLocation(modele.get(mot)); break; }
                }
            }
            if (choix == null) {
                for (String cle : new String[]{"all", "texture", "particle"}) {
                    if (modele.containsKey(cle)) { choix = new ResourceLocation(modele.get(cle)); break; }
                }
            }
            if (choix == null && !modele.isEmpty()) choix = new ResourceLocation(modele.values().iterator().next());
            faces[d.ordinal()] = atlas.getSprite(choix == null ? TextureAtlas.MISSING : choix);
        }
        return faces;
    }

    /** The "textures" of the block's model, with #references resolved; empty without a model. */
    private static Map<String, String> modelTextures(ResourceLocation id) {
        Map<String, String> textures = new HashMap<>();
        JsonObject json = readJson("assets/" + id.m_135827_() + "/models/block/" + id.m_135815_() + ".json");
        if (json != null && json.has("textures")) {
            JsonObject t = json.getAsJsonObject("textures");
            for (String cle : t.keySet()) textures.put(cle, t.get(cle).getAsString());
        }
        // #name refers to another entry
        for (int tour = 0; tour < 4; tour++) {
            textures.replaceAll((cle, valeur) -> valeur.startsWith("#") ? textures.getOrDefault(valeur.substring(1), valeur) : valeur);
        }
        textures.values().removeIf(v -> v.startsWith("#"));
        return textures;
    }

    /** A JSON object on the classpath (assets/… or data/…), null when absent. */
    public static JsonObject readJson(String chemin) {
        ClassLoader chargeur = Thread.currentThread().getContextClassLoader();
        URL url = (chargeur == null ? BlockRenderDispatcher.class.getClassLoader() : chargeur).getResource(chemin);
        if (url == null) return null;
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("unreadable " + chemin, e);
        }
    }
}
