// Stand-in (stubs/) of Minecraft 1.20.1's LivingEntity: hands, item use over time, eating and status effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(Level level) {
        super(level);
    }

    // -- hands --

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** The item in the slot broke: its sound is heard. */
    public void broadcastBreakEvent(EquipmentSlot slot) {
        if (!m_9236_().m_5776_()) {
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.ITEM_BREAK, SoundSource.PLAYERS, 0.8F, 0.8F);
        }
    }

    // -- effects --

    public Collection<MobEffectInstance> m_21220_() {
        return Collections.unmodifiableCollection(activeEffects.values());
    }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** Adds the effect, or strengthens/lengthens the one already there; true if something changed. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance present = activeEffects.get(effect.getEffect());
        if (present == null) {
            activeEffects.put(effect.getEffect(), new MobEffectInstance(effect));
            return true;
        }
        return present.update(effect);
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) {
                it.remove();
            }
        }
    }

    // -- using an item over time --

    /** Starts using the stack in the hand for its use duration. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !isUsingItem()) {
            useItem = stack;
            usedItemHand = hand;
            useItemRemaining = stack.getUseDuration();
        }
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /**
     * One tick of item use: goes on while the hand holds the same item (following that stack), stops
     * otherwise, completes when the time is up.
     */
    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        ItemStack inHand = m_21120_(usedItemHand);
        if (!ItemStack.m_41656_(inHand, useItem)) {
            stopUsingItem();
            return;
        }
        useItem = inHand;
        if (--useItemRemaining <= 0) {
            completeUsingItem();
        }
    }

    /** The use time is up: the item's finishUsingItem gives what the hand holds now. */
    protected void completeUsingItem() {
        InteractionHand hand = usedItemHand;
        ItemStack result = useItem.finishUsingItem(m_9236_(), this);
        stopUsingItem();
        m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
    }

    // -- eating --

    /** Eats one of the stack: its food's effects (by their probability); one taken unless in creative. */
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(this);
        if (food != null && !level.m_5776_()) {
            for (FoodProperties.PossibleEffect e : food.getEffects()) {
                if (level.f_46441_.m_188501_() < e.probability()) {
                    addEffect(e.effect().get());
                }
            }
        }
        if (!(this instanceof Player player) || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override
    public void tick() {
        updatingUsingItem();
        tickEffects();
    }

    // -- saving --

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        ListTag effects = new ListTag();
        for (MobEffectInstance effect : activeEffects.values()) {
            effects.add(effect.save(new CompoundTag()));
        }
        tag.put("ActiveEffects", effects);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        activeEffects.clear();
        ListTag effects = tag.getList("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load((CompoundTag) effects.get(i));
            if (effect != null) {
                activeEffects.put(effect.getEffect(), effect);
            }
        }
    }
}
