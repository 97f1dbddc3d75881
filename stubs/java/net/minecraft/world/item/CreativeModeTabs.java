// Stand-in (stubs/) of Minecraft 1.20.1's CreativeModeTabs: keys of the vanilla tabs a mod tab can be placed after, and the Operator Utilities tab.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.PaintingVariant;

public final class CreativeModeTabs {
    private CreativeModeTabs() {
    }

    public static final ResourceKey<CreativeModeTab> f_256731_ =
            ResourceKey.create(Registries.f_279569_, new ResourceLocation("spawn_eggs"));

    /** The painting variants a placed painting may take; the others come only as presets of the operator tab. */
    private static final TagKey<PaintingVariant> PLACEABLE =
            TagKey.m_203882_(Registries.f_256836_, new ResourceLocation("placeable"));

    /** Operator Utilities: with operator items shown, one painting preset for each variant outside minecraft:placeable. */
    public static final CreativeModeTab OP_BLOCKS = BuiltInRegistries.CREATIVE_MODE_TAB.register(new ResourceLocation("op_blocks"),
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.op"))
                    .m_257501_((parameters, output) -> {
                        if (!parameters.hasPermissions()) return;
                        for (ResourceLocation id : BuiltInRegistries.PAINTING_VARIANT.keySet()) {
                            if (BuiltInRegistries.PAINTING_VARIANT.m_246971_(ResourceKey.create(Registries.f_256836_, id)).is(PLACEABLE)) continue;
                            ItemStack painting = new ItemStack(Items.f_42487_);
                            CompoundTag entity = new CompoundTag();
                            entity.m_128359_("variant", id.toString());
                            painting.getOrCreateTag().put("EntityTag", entity);
                            output.m_246342_(painting);
                        }
                    })
                    .m_257652_());
}
