// Stand-in (stubs/) of Minecraft 1.20.1's Block: a kind of block, its states and its default state.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** Declares the block's properties (none by default). */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    /** A box given in pixels (0-16). */
    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.m_83048_(x0 / 16.0, y0 / 16.0, z0 / 16.0, x1 / 16.0, y1 / 16.0, z1 / 16.0);
    }

    /** The state a placing player puts down; null refuses the placement. */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** After an entity placed the block: nothing more by default. */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    /** playerWillDestroy: before a player's break takes the block away, its breaking particles and sound. */
    public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        level.addEffect("break particles of " + state + " @ " + pos.m_123344_());
    }

    /**
     * dropResources: the loot of a broken block where it stood, as its loot table
     * data/<ns>/loot_tables/blocks/<path>.json names it (each pool's item entries, rolls times); none without one.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        String file = "data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json";
        JsonObject table = level.f_46443_ || !state.m_60734_().properties().hasLoot() ? null
                : BlockRenderDispatcher.readJson(file);
        if (table == null || !table.has("pools")) {
            return;
        }
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            for (int i = 0; i < pool.getAsJsonObject().get("rolls").getAsInt(); i++) {
                for (JsonElement element : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    JsonObject entry = element.getAsJsonObject();
                    if (entry.get("type").getAsString().equals("minecraft:item")) {
                        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.get("name").getAsString()));
                        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                new ItemStack(item));
                    }
                }
            }
        }
    }

    /** Client display tick (particles, sounds): nothing by default. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** Forge: the stack a middle click picks. */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return new ItemStack(this);
    }

    /** The item placing this block (AIR when it has none). */
    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
    }
}
