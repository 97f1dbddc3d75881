// Stand-in (stubs/) of Minecraft 1.20.1's CreativeModeTab (with Forge's builder()/withTabsBefore): a titled list of items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ResourceKey<CreativeModeTab>> tabsBefore;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
        this.tabsBefore = List.copyOf(builder.tabsBefore);
    }

    public Component getDisplayName() {
        return displayName;
    }

    /** Forge's builder of a mod tab. */
    public static Builder builder() {
        return new Builder();
    }

    /** Asks the generator for the tab's items again. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(parameters, stack -> items.add(stack));
        displayItems = items;
    }

    /** The items of the last buildContents. */
    public Collection<ItemStack> getDisplayItems() {
        return Collections.unmodifiableList(displayItems);
    }

    /** What a tab's generator is told: whether operator-only items show. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    /** Fills a tab. */
    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** Where a generator puts the tab's items, in order. */
    @FunctionalInterface
    public interface Output {
        void m_246342_(ItemStack stack);

        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    public static class Builder {
        private Component displayName = Component.literal("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };
        private final List<ResourceKey<CreativeModeTab>> tabsBefore = new ArrayList<>();

        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** Forge's: the tabs this one is placed after. */
        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            Collections.addAll(tabsBefore, tabs);
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
