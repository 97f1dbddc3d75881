// Stand-in (stubs/) of Minecraft 1.20.1's Blocks: the vanilla blocks the mod and the host use, registered on load.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

/**
 * Only a dozen vanilla blocks are registered, and grass_block, oak_log and grass are plain Block
 * here. In Minecraft they are GrassBlock (with a snowy property), RotatedPillarBlock (with an axis
 * property) and TallGrassBlock, so in this stub they have no state properties or special
 * behaviour.
 */
public final class Blocks {
    private Blocks() {
    }

    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_()
        .m_284180_(MapColor.GRASS).strength(0.6f).m_60918_(SoundType.GRASS)));
    public static final Block f_50470_ = register("smooth_stone", new Block(Properties.m_284310_()
        .m_284180_(MapColor.STONE).m_60999_().m_60913_(2.0f, 6.0f)));
    public static final Block f_50287_ = register("white_terracotta", new Block(Properties.m_284310_()
        .m_284180_(MapColor.TERRACOTTA_WHITE).m_60999_().m_60913_(1.25f, 4.2f)));
    public static final Block f_50333_ = register("quartz_block", new Block(Properties.m_284310_()
        .m_284180_(MapColor.QUARTZ).m_60999_().strength(0.8f)));
    public static final Block f_50650_ = register("smooth_quartz_slab", new SlabBlock(Properties.m_284310_()
        .m_284180_(MapColor.QUARTZ).m_60999_().m_60913_(2.0f, 6.0f)));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_()
        .strength(0.3f).m_60918_(SoundType.f_56744_).m_60955_().m_222994_()));
    public static final Block f_50741_ = register("spruce_planks", new Block(Properties.m_284310_()
        .m_284180_(MapColor.PODZOL).m_60913_(2.0f, 3.0f).m_60918_(SoundType.WOOD)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_()
        .m_284180_(MapColor.f_283825_).strength(2.0f).m_60918_(SoundType.WOOD)));
    public static final Block f_50484_ = register("spruce_door", new DoorBlock(Properties.m_284310_()
        .m_284180_(MapColor.PODZOL).strength(3.0f).m_60918_(SoundType.WOOD).m_60955_()));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_()
        .m_284180_(MapColor.f_283825_).strength(2.5f).m_60918_(SoundType.WOOD)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Properties.m_284310_()
        .m_284180_(MapColor.WATER).strength(100.0f)));
    /** Short grass, the plant bone meal sprouts on a grass block. */
    public static final Block GRASS = register("grass", new Block(Properties.m_284310_()
        .m_284180_(MapColor.GRASS).noCollission().instabreak().replaceable().m_60918_(SoundType.GRASS)));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation(name), block);
    }
}
