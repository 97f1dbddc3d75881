// Stand-in (stubs/) of Minecraft 1.20.1's ItemParticleOption: crumbs showing an item's texture.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack item;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) {
        this.type = type;
        this.item = item.m_41777_();
    }

    @Override
    public ParticleType<ItemParticleOption> getType() {
        return type;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public String toString() {
        return type + " " + item;
    }
}
