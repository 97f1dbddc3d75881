// Stand-in (stubs/) of Minecraft 1.20.1's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public void eat(FoodProperties food) {
        eat(food.getNutrition(), food.getSaturationModifier());
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    /**
     * Unlike Minecraft, which also saves foodTickTimer and foodExhaustionLevel, this stub keeps
     * only the food level and saturation.
     */
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128350_("foodSaturationLevel", saturationLevel);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128441_("foodLevel")) {
            foodLevel = tag.m_128451_("foodLevel");
            saturationLevel = tag.m_128457_("foodSaturationLevel");
        }
    }
}
