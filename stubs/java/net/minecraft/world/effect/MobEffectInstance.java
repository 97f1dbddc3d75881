// Stand-in (stubs/) of Minecraft 1.20.1's MobEffectInstance: an effect with a duration (ticks) and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public MobEffect getEffect() {
        return effect;
    }

    public String getDescriptionId() {
        return effect.getDescriptionId();
    }

    /** Takes the stronger amplifier, or the longer duration at the same amplifier; true if it changed. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** One tick passes; false once the effect has run out. */
    public boolean tick() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("id", effect.getId());
        tag.m_128405_("Duration", duration);
        tag.m_128405_("Amplifier", amplifier);
        return tag;
    }

    /** The instance saved in the tag, or null for an unknown effect. */
    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = MobEffects.byId(tag.m_128461_("id"));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"));
    }

    @Override
    public String toString() {
        return getDescriptionId() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
