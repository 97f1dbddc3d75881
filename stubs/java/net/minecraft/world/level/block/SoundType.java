// Stand-in (stubs/) of Minecraft 1.20.1's SoundType: the sounds a block makes (named block.<name>.break/step/place/hit/fall).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = new SoundType("wood", 1.0f, 1.0f);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0f, 1.0f);
    public static final SoundType GRASS = new SoundType("grass", 1.0f, 1.0f);
    public static final SoundType STONE = new SoundType("stone", 1.0f, 1.0f);
    public static final SoundType f_56743_ = new SoundType("metal", 1.0f, 1.5f);     // METAL
    public static final SoundType f_56744_ = new SoundType("glass", 1.0f, 1.0f);     // GLASS
    public static final SoundType CROP = new SoundType("crop", 1.0f, 1.0f);
    public static final SoundType EMPTY = new SoundType("empty", 1.0f, 1.0f);
    public static final SoundType f_243772_ = new SoundType("bamboo_wood", 1.0f, 1.0f); // BAMBOO_WOOD

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(String name, float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = sound(name, "break");
        this.stepSound = sound(name, "step");
        this.placeSound = sound(name, "place");
        this.hitSound = sound(name, "hit");
        this.fallSound = sound(name, "fall");
    }

    private static SoundEvent sound(String name, String what) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation("block." + name + "." + what));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public SoundEvent getFallSound() {
        return fallSound;
    }
}
