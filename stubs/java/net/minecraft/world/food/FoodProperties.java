// Stand-in (stubs/) of Minecraft 1.20.1's FoodProperties (with Forge's supplier effects): nutrition, saturation, effects.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    /**
     * Unlike Minecraft's FoodProperties, this stub has no meat flag, so there is no isMeat here
     * and no meat() on the builder.
     */
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<PossibleEffect> effects;

    /** An effect given with a probability when the food is eaten. */
    public record PossibleEffect(Supplier<MobEffectInstance> effect, float probability) {
    }

    private FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat, boolean fastFood,
            List<PossibleEffect> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.canAlwaysEat = canAlwaysEat;
        this.fastFood = fastFood;
        this.effects = List.copyOf(effects);
    }

    public int getNutrition() {
        return nutrition;
    }

    public float getSaturationModifier() {
        return saturationModifier;
    }

    public boolean canAlwaysEat() {
        return canAlwaysEat;
    }

    public boolean isFastFood() {
        return fastFood;
    }

    /**
     * This gives the stored supplier records, whereas Forge's getEffects gives pairs of freshly
     * made effect instances and their probabilities.
     */
    public List<PossibleEffect> getEffects() {
        return effects;
    }

    /** The food as NBT (effects as their instances), for keeping it in an item stack's tag. */
    public CompoundTag save() {
        // Minecraft's FoodProperties has no NBT form; save and load exist only in this stub.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("nutrition", nutrition);
        tag.m_128350_("saturation", saturationModifier);
        tag.m_128379_("always_eat", canAlwaysEat);
        tag.m_128379_("fast_food", fastFood);
        ListTag list = new ListTag();
        for (PossibleEffect e : effects) {
            CompoundTag one = e.effect().get().save(new CompoundTag());
            one.m_128350_("probability", e.probability());
            list.add(one);
        }
        tag.put("effects", list);
        return tag;
    }

    public static FoodProperties load(CompoundTag tag) {
        Builder b = new Builder().m_38760_(tag.m_128451_("nutrition")).m_38758_(tag.m_128457_("saturation"));
        if (tag.m_128471_("always_eat")) {
            b.m_38765_();
        }
        if (tag.m_128471_("fast_food")) {
            b.fast();
        }
        ListTag list = tag.getList("effects", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag one = (CompoundTag) list.get(i);
            MobEffectInstance instance = MobEffectInstance.load(one);
            if (instance != null) {
                b.effect(() -> new MobEffectInstance(instance), one.m_128457_("probability"));
            }
        }
        return b.m_38767_();
    }

    @Override
    public String toString() {
        return "FoodProperties[nutrition=" + nutrition + ", saturation=" + saturationModifier + ", effects="
                + effects.stream().map(e -> e.effect().get() + " @" + e.probability()).toList() + "]";
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder fast() {
            this.fastFood = true;
            return this;
        }

        /** Forge's: the effect is made afresh from the supplier each time the food is eaten. */
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, canAlwaysEat, fastFood, effects);
        }
    }
}
