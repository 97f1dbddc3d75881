// Stand-in (stubs/) of Minecraft 1.20.1's ItemEntity: a stack lying in the world (it neither falls nor is picked up here).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int age;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public float getBbWidth() {
        return 0.25F;
    }

    @Override
    public float getBbHeight() {
        return 0.25F;
    }

    /** Ages; an emptied stack leaves the level. */
    @Override
    public void tick() {
        // The age only counts up here; the game's item entity also removes itself once its age
        // reaches 6000 ticks, which this stub never does.
        age++;
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (item.m_41619_()) {
            m_146870_();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.put("Item", item.save(new CompoundTag()));
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        item = ItemStack.of(tag.getCompound("Item"));
        age = tag.getShort("Age");
        pickupDelay = tag.getShort("PickupDelay");
    }
}
