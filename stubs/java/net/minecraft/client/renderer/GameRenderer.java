// Stand-in (stubs/) of Minecraft 1.20.1's GameRenderer: the camera, and the quads of one frame (blocks, block entities, hand).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class GameRenderer {
    /** How far from the eye blocks are drawn, in blocks along each axis. */
    public static final int RADIUS = 16;

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final Map<Item, Boolean> entites = new HashMap<>();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /**
     * The quads of the frame seen from the player's eye, in coordinates relative to the eye: every block
     * and block entity within RADIUS, then the item in the main hand (not in spectator mode).
     */
    public List<BufferBuilder.Quad> renderLevel(float partialTick) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        LocalPlayer player = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;
        if (player == null || level == null) return buffers.quads();
        mainCamera.setup(player);
        Vec3 eye = mainCamera.getPosition();
        BlockPos centre = BlockPos.containing(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        PoseStack pose = new PoseStack();
        // Every block is lit at full brightness; Minecraft lights each block from the level's
        // light values.
        int light = BlockEntityRenderDispatcher.FULL_BRIGHT;
        // Every block in the cube around the eye is drawn, behind the camera too; Minecraft draws
        // chunks within the render distance and culls those outside the view.
        for (BlockPos p : BlockPos.m_121940_(centre.m_7918_(-RADIUS, -RADIUS, -RADIUS), centre.m_7918_(RADIUS, RADIUS, RADIUS))) {
            BlockPos pos = new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_());
            BlockState state = level.m_8055_(pos);
            BlockEntity be = level.m_7702_(pos);
            if (state.isAir() && be == null) continue;
            pose.m_85836_();
            pose.m_252880_((float) (pos.m_123341_() - eye.f_82479_), (float) (pos.m_123342_() - eye.f_82480_),
                    (float) (pos.m_123343_() - eye.f_82481_));
            minecraft.m_91289_().renderInWorld(state, level, pos, pose, buffers, light, OverlayTexture.f_118083_);
            if (be != null) minecraft.m_167982_().render(be, partialTick, pose, buffers);
            pose.m_85849_();
        }
        // Only the main-hand item is drawn, with no arm, off-hand item or view bobbing as
        // Minecraft's hand rendering adds.
        if (!player.isSpectator()) renderHand(player.m_21120_(InteractionHand.MAIN_HAND), buffers, light);
        return buffers.quads();
    }

    /** The held item, low on the right of the view, turned three quarters. */
    private void renderHand(ItemStack stack, MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) return;
        PoseStack pose = new PoseStack();
        // from view space (x right, y up, z towards the viewer) to the eye-relative world
        Vector3f droite = new Vector3f(mainCamera.m_252775_()).negate();
        Vector3f haut = mainCamera.m_253028_();
        Vector3f arriere = new Vector3f(mainCamera.getLookVector()).negate();
        Matrix3f vue = new Matrix3f(droite, haut, arriere);
        pose.m_85850_().m_252922_().set(new Matrix4f(vue));
        pose.m_85850_().m_252943_().set(vue);
        pose.m_252880_(0.5F, -0.45F, -1.0F);
        pose.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-35.0F));
        pose.m_85841_(0.5F, 0.5F, 0.5F);
        pose.m_252880_(-0.5F, 0.0F, -0.5F);
        var renderer = IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer();
        if (renderer != null && builtinEntity(stack.m_41720_())) {
            renderer.m_108829_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, pose, buffers, light, OverlayTexture.f_118083_);
        } else if (stack.m_41720_() instanceof BlockItem item) {
            pose.m_85841_(0.6F, 0.6F, 0.6F);
            minecraft.m_91289_().m_110912_(item.getBlock().m_49966_(), pose, buffers, light, OverlayTexture.f_118083_);
        } else {
            flatItem(stack, pose, buffers, light);
        }
    }

    /** Forge calls an item's custom renderer only when its model (assets/ns/models/item/path.json) has the parent builtin/entity. */
    private boolean builtinEntity(Item item) {
        return entites.computeIfAbsent(item, i -> {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(i);
            JsonObject modele = BlockRenderDispatcher.readJson("assets/" + id.m_135827_() + "/models/item/" + id.m_135815_() + ".json");
            // Only the model's direct parent is checked, and the answer is cached per item;
            // Minecraft also counts a model whose parent chain ends in builtin/entity.
            return modele != null && modele.has("parent")
                    && new ResourceLocation(modele.get("parent").getAsString()).equals(new ResourceLocation("builtin/entity"));
        });
    }

    /** An item without a model of its own: its ns:item/path texture on an upright square, both faces. */
    private void flatItem(ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        TextureAtlasSprite s = minecraft.m_91258_(InventoryMenu.f_39692_)
                .apply(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()));
        VertexConsumer out = buffers.m_6299_(RenderType.m_110463_());
        Matrix4f m = pose.m_85850_().m_252922_();
        // A flat square at depth 0.5, unlike Minecraft's generated item models, which give the
        // texture a one-pixel thickness.
        float[][] coins = {{0, 1, 0.5F}, {0, 0, 0.5F}, {1, 0, 0.5F}, {1, 1, 0.5F}};
        float[][] uv = {{0, 0}, {0, 16}, {16, 16}, {16, 0}};
        for (int face = 0; face < 2; face++) {
            for (int k = 0; k < 4; k++) {
                int i = face == 0 ? k : 3 - k;
                out.m_252986_(m, coins[i][0], coins[i][1], coins[i][2]).m_6122_(255, 255, 255, 255)
                        .m_7421_(s.m_118367_(uv[i][0]), s.m_118393_(uv[i][1])).m_86008_(OverlayTexture.f_118083_)
                        .m_85969_(light).normal(0, 0, face == 0 ? 1 : -1).m_5752_();
            }
        }
    }
}
