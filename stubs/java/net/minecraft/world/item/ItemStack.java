// Stand-in (stubs/) of Minecraft 1.20.1's ItemStack (with Forge's additions): an item, a count and an NBT tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** A stack of the held item (e.g. an entry of a tag). */
    public ItemStack(net.minecraft.core.Holder<Item> item, int count) {
        this(item.m_203334_(), count);
    }

    // -- the item and the count --

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void m_41769_(int n) {
        setCount(count + n);
    }

    public void m_41774_(int n) {
        m_41769_(-n);
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** Takes n (at most all) off this stack, into a new stack with the same tag. */
    public ItemStack split(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** Whether the item is in the item tag (data/<ns>/tags/items/<path>.json). */
    public boolean m_204117_(TagKey<Item> itemTag) {
        return BuiltInRegistries.f_257033_.wrapAsHolder(m_41720_()).is(itemTag);
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && Objects.equals(a.tagOrNull(), b.tagOrNull());
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // -- wear --

    public boolean isDamageableItem() {
        return !m_41619_() && item.canBeDepleted();
    }

    /** Uses worn off, kept in the tag as "Damage". */
    public int getDamageValue() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void setDamageValue(int damage) {
        getOrCreateTag().m_128405_("Damage", Math.max(0, damage));
    }

    public int getMaxDamage() {
        return m_41720_().getMaxDamage();
    }

    /**
     * Wears the stack by amount on the server (not for a creative player); when worn out, onBroken sees it
     * and one item is gone.
     */
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (!isDamageableItem() || entity.m_9236_().m_5776_()
                || (entity instanceof Player player && player.m_150110_().f_35937_)) {
            return;
        }
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    // -- copies --

    public ItemStack m_41777_() {
        return m_255036_(m_41613_());
    }

    public ItemStack m_255036_(int n) {
        if (m_41619_() || n <= 0) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, n);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    // -- the tag --

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public boolean hasTag() {
        return tag != null && !tag.m_128456_();
    }

    public void setTag(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    private CompoundTag tagOrNull() {
        return hasTag() ? tag : null;
    }

    // -- use --

    public InteractionResult m_41661_(UseOnContext context) {
        return m_41720_().m_6225_(context);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public int getUseDuration() {
        return m_41720_().getUseDuration(this);
    }

    /** Forge's: the stack's food: its FOOD component first, else the item's. */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        if (m_41619_()) {
            return null;
        }
        FoodProperties component = com.morecubic.port1201.Composants.get(this, com.morecubic.port1201.DataComponents.FOOD);
        return component != null ? component : item.getFoodProperties(this, entity);
    }

    public boolean isEdible() {
        return getFoodProperties(null) != null;
    }

    /** Forge's: what a crafting grid leaves in place of one of this stack. */
    public ItemStack getCraftingRemainingItem() {
        return m_41720_().getCraftingRemainingItem(this);
    }

    public boolean hasCraftingRemainingItem() {
        return m_41720_().hasCraftingRemainingItem();
    }

    /** Forge's: ticks one of this stack burns in a furnace of the recipe type, 0 if it is no fuel. */
    public int getBurnTime(@Nullable RecipeType<?> recipeType) {
        if (m_41619_()) {
            return 0;
        }
        int own = item.getBurnTime(this, recipeType);
        return own >= 0 ? own : Items.fuelTicks(item);
    }

    public Component m_41786_() {
        return Component.m_237115_(m_41720_().getDescriptionId(this));
    }

    // -- saving --

    /** {id, Count, tag}. */
    public CompoundTag save(CompoundTag into) {
        into.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        into.m_128405_("Count", m_41613_());
        if (tag != null) {
            into.put("tag", tag.copy());
        }
        return into;
    }

    public static ItemStack of(CompoundTag saved) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(saved.m_128461_("id")));
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.getCompound("tag").copy();
        }
        return stack.m_41619_() ? f_41583_ : stack;
    }

    /** "count item", as the game prints a stack. */
    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
