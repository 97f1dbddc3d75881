// Stand-in (stubs/) of Minecraft 1.20.1's CreativeModeTabs: keys of the vanilla tabs a mod tab can be placed after.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private CreativeModeTabs() {
    }

    public static final ResourceKey<CreativeModeTab> f_256731_ =
            ResourceKey.create(Registries.f_279569_, new ResourceLocation("spawn_eggs"));
}
