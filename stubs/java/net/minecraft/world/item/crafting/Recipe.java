// Stand-in (stubs/) of Minecraft 1.20.1's Recipe: what a container's items make.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean matches(C container, Level level);

    /** The result made from the container's items. */
    ItemStack m_5874_(C container, RegistryAccess registryAccess);

    /** The result as shown in a recipe book. */
    ItemStack m_8043_(RegistryAccess registryAccess);

    ResourceLocation getId();

    RecipeType<?> getType();
}
