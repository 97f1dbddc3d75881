// Stand-in (stubs/) of Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {
    }

    public static final SoundEvent f_11774_ = register("block.bubble_column.upwards_ambient");
    public static final SoundEvent f_11776_ = register("block.bubble_column.whirlpool_ambient");
    public static final SoundEvent f_11778_ = register("item.bucket.empty");
    public static final SoundEvent f_11838_ = register("block.crop.break");
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    public static final SoundEvent f_11907_ = register("block.furnace.fire_crackle");
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    public static final SoundEvent f_11993_ = register("block.gravel.break");
    public static final SoundEvent f_11994_ = register("block.gravel.fall");
    public static final SoundEvent f_11997_ = register("block.gravel.step");
    public static final SoundEvent f_11998_ = register("block.grindstone.use");
    public static final SoundEvent f_12011_ = register("block.iron_trapdoor.close");
    public static final SoundEvent f_12012_ = register("block.iron_trapdoor.open");
    public static final SoundEvent f_12334_ = register("block.sand.place");
    public static final SoundEvent f_12444_ = register("block.stone_button.click_on");
    public static final SoundEvent f_12456_ = register("block.sweet_berry_bush.place");
    public static final SoundEvent f_12634_ = register("block.wood.hit");
    public static final SoundEvent f_12635_ = register("block.wood.place");
    public static final SoundEvent f_144057_ = register("block.azalea_leaves.place");
    public static final SoundEvent f_144058_ = register("block.azalea_leaves.step");
    public static final SoundEvent f_144098_ = register("block.candle.extinguish");
    public static final SoundEvent f_244021_ = register("block.bamboo_wood.break");
    public static final SoundEvent f_271339_ = register("block.decorated_pot.place");
    public static final SoundEvent ITEM_BREAK = register("entity.item.break");

    /**
     * Here register only builds the event and puts it in no registry, unlike the game's
     * SoundEvents, which also registers each event in the sound-event registry.
     */
    private static SoundEvent register(String id) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation(id));
    }
}
