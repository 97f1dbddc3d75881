// Stand-in (stubs/) of Minecraft 1.20.1's Items: the vanilla items the mod, the tests and the commands use.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private Items() {
    }

    /**
     * A plain Item here, where vanilla registers air's item as an AirItem tied to the air block.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41837_ = block("oak_log", Blocks.OAK_LOG);
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket",
            new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item f_42487_ = register("painting", new Item(new Item.Properties()));
    public static final Item f_42495_ = register("brown_dye", new Item(new Item.Properties()));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread",
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
    public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
    /** The one pickaxe: it harvests the blocks of minecraft:mineable/pickaxe. */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250)));

    // Items of the vanilla blocks the host has.
    public static final Item GRASS_BLOCK = block("grass_block", Blocks.f_50440_);
    public static final Item GLASS = block("glass", Blocks.f_50058_);
    public static final Item CHEST = block("chest", Blocks.f_50087_);
    public static final Item WHITE_TERRACOTTA = block("white_terracotta", Blocks.f_50287_);
    public static final Item QUARTZ_BLOCK = block("quartz_block", Blocks.f_50333_);
    public static final Item SMOOTH_STONE = block("smooth_stone", Blocks.f_50470_);
    public static final Item SPRUCE_DOOR = block("spruce_door", Blocks.f_50484_);
    public static final Item SMOOTH_QUARTZ_SLAB = block("smooth_quartz_slab", Blocks.f_50650_);
    public static final Item SPRUCE_PLANKS = block("spruce_planks", Blocks.f_50741_);

    /** Furnace fuel, in ticks of burning. */
    private static final Map<Item, Integer> FUEL = Map.of(
            COAL, 1600,
            f_41837_, 300,
            SPRUCE_PLANKS, 300,
            CHEST, 300,
            SPRUCE_DOOR, 200);

    private static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item);
    }

    private static Item block(String id, Block block) {
        return register(id, new BlockItem(block, new Item.Properties()));
    }

    /** Ticks the item burns as furnace fuel, 0 if it is none. */
    static int fuelTicks(Item item) {
        // Only the five mapped items burn in this stub, where vanilla's fuel table in
        // AbstractFurnaceBlockEntity also holds every log and plank kind and many more.
        return FUEL.getOrDefault(item, 0);
    }
}
