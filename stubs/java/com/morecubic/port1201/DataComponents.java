// Porting layer (stubs/ replacement of com.morecubic.port1201): 1.21's vanilla data components that the mod uses (FOOD).
package com.morecubic.port1201;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    private DataComponents() {
    }

    /** A stack's own food, eaten in place of its item's (saved as the food's NBT). */
    public static final DataComponentType<FoodProperties> FOOD = register("food",
            DataComponentType.<FoodProperties>builder()
                    .persistent(Codec.of(FoodProperties::save, tag -> FoodProperties.load((CompoundTag) tag)))
                    .build());

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        Composants.registry().register(new ResourceLocation(name), type);
        return type;
    }
}
