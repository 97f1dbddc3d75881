// Stand-in (stubs/) of the MoreFood: Crops mod: the coffee cherries, tea leaves and coffee plant the coffee mod uses.
package com.morefood.crops;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod(MoreFoodCrops.MODID)
public final class MoreFoodCrops {
    public static final String MODID = "morefood_crops";

    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, MODID);

    /** Coffee cherries (tag c:crops/coffee). */
    public static final RegistryObject<Item> CERISE_DE_CAFE = ITEMS.register("cerise_de_cafe",
            () -> new Item(new Item.Properties()));
    /** Tea leaves (tag c:crops/tea). */
    public static final RegistryObject<Item> FEUILLES_DE_THE = ITEMS.register("feuilles_de_the",
            () -> new Item(new Item.Properties()));

    /** The coffee plant, stade 0 to 4; ripe cherries at 4. */
    public static final RegistryObject<CafeierBlock> CAFEIER = BLOCKS.register("cafeier",
            () -> new CafeierBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(0.2F, 0.2F)
                    .m_60955_()));

    public MoreFoodCrops() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
    }
}
