package com.zennemex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Étiquettes d'objets du module, dans l'espace de noms commun "c".
 */
public final class Etiquettes {

    private Etiquettes() {
    }

    /**
     * The key uses the shared "c" namespace, not the mod id, so items tagged under it by other
     * mods count as well.
     */
    private static TagKey<Item> etiquette(String chemin) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("c", chemin));
    }

    /**
     * Cerises de café.
     */
    public static final TagKey<Item> CERISES = etiquette("crops/coffee");

    /**
     * Feuilles de thé.
     */
    public static final TagKey<Item> FEUILLES_DE_THE = etiquette("crops/tea");
}
