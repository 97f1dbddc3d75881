// Stand-in (stubs/) of Minecraft 1.20.1's Item (with Forge's additions): an item kind with its properties and click hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    /** The item placing each block (filled by BlockItem). */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final Item craftingRemainingItem;
    private final FoodProperties foodProperties;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
    }

    /** The item of the block, AIR when it has none. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.f_41852_);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    /** Uses before it breaks, 0 if it does not wear. */
    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** Using the item on a block; PASS by default. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Using the item in the air: food is eaten over its use time (the stack's FOOD component first); else PASS. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        FoodProperties food = stack.getFoodProperties(player);
        if (food == null) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (player.canEat(food.canAlwaysEat())) {
            player.startUsingItem(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.fail(stack);
    }

    /**
     * The end of the use time: food is eaten (one taken). A food with a craft remainder gives it back:
     * in place of the stack when that is used up, else into the player's inventory.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (stack.getFoodProperties(entity) == null) {
            return stack;
        }
        boolean creative = entity instanceof Player p && p.m_150110_().f_35937_;
        ItemStack remainder = stack.getCraftingRemainingItem();
        ItemStack result = entity.eat(level, stack);
        if (remainder.m_41619_()) {
            return result;
        }
        if (result.m_41619_()) {
            return remainder;
        }
        if (!creative && entity instanceof Player p && !p.m_150109_().m_150079_(remainder)) {
            p.m_36176_(remainder, false);
        }
        return result;
    }

    /** Ticks of use before m_5922_: 32 for food (16 fast food), else 0. */
    public int getUseDuration(ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(null);
        return food == null ? 0 : food.isFastFood() ? 16 : 32;
    }

    /** Tooltip lines under the name; this item adds none. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
    }

    public boolean isEdible() {
        return foodProperties != null;
    }

    /** The item's own food, null if it is not food. */
    @Nullable
    public FoodProperties getFoodProperties() {
        return foodProperties;
    }

    /** Forge's: the food of this stack; the item's own by default. */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return foodProperties;
    }

    @Nullable
    public Item getCraftingRemainingItem() {
        return craftingRemainingItem;
    }

    public boolean hasCraftingRemainingItem() {
        return craftingRemainingItem != null;
    }

    /** Forge's: what a crafting grid leaves in place of one of this stack. */
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return hasCraftingRemainingItem() ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_;
    }

    /** Forge's: ticks this stack burns as fuel, -1 to use the vanilla fuel list. */
    public int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        return -1;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    /** The item's registry path, as the game prints it. */
    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;
        FoodProperties foodProperties;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** An item that wears out after that many uses (and does not stack). */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41495_(Item craftingRemainingItem) {
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }
    }
}
