// Stand-in (stubs/) of Minecraft 1.20.1's RecipeManager: the loaded recipes (none unless some are given) and their lookup.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    /**
     * Nothing in this stub ever adds to this map, so every lookup finds no recipe, where vanilla
     * fills its recipes from the loaded data packs.
     */
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    public Collection<Recipe<?>> getRecipes() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> recipe : byId.values()) {
            if (recipe.getType() == type) {
                out.add((T) recipe);
            }
        }
        return out;
    }

    /** The first recipe of the type matching the container. */
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        for (T recipe : this.<C, T>getAllRecipesFor(type)) {
            if (recipe.matches(container, level)) {
                return Optional.of(recipe);
            }
        }
        return Optional.empty();
    }
}
