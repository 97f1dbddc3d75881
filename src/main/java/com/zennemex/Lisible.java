package com.zennemex;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * L'état des machines rendu lisible dans leur blockstate : ce que le modèle
 * et F3 montrent, tenu à jour par les entités de bloc.
 */
public final class Lisible {

    private Lisible() {
    }

    // -- Machine à espresso (CHAUDE sert aussi à la théière) -----------------------

    public static final BooleanProperty CHAUDE = BooleanProperty.m_61465_("chaude");
    public static final EnumProperty<Filtre> FILTRE = EnumProperty.m_61587_("filtre", Filtre.class);
    public static final EnumProperty<Tasse> TASSE = EnumProperty.m_61587_("tasse", Tasse.class);
    public static final BooleanProperty EXTRACTION = BooleanProperty.m_61465_("extraction");

    // -- Moulin ------------------------------------------------------------------------

    public static final BooleanProperty GRAINS = BooleanProperty.m_61465_("grains");

    // -- Séchoir -----------------------------------------------------------------------

    public static final EnumProperty<Contenu> CONTENU = EnumProperty.m_61587_("contenu", Contenu.class);
    public static final BooleanProperty PRET = BooleanProperty.m_61465_("pret");
    public static final BooleanProperty NOIR = BooleanProperty.m_61465_("noir");

    // -- Torréfacteur ------------------------------------------------------------------

    public static final BooleanProperty FOYER = BooleanProperty.m_61465_("foyer");
    public static final BooleanProperty CHAUD = BooleanProperty.m_61465_("chaud");
    public static final BooleanProperty TREMIE = BooleanProperty.m_61465_("tremie");
    public static final EnumProperty<Grain> GRAIN = EnumProperty.m_61587_("grain", Grain.class);
    public static final EnumProperty<Bac> BAC = EnumProperty.m_61587_("bac", Bac.class);

    // -- Théière -----------------------------------------------------------------------

    public static final BooleanProperty EAU = BooleanProperty.m_61465_("eau");
    public static final BooleanProperty THE = BooleanProperty.m_61465_("the");
    public static final BooleanProperty SERVABLE = BooleanProperty.m_61465_("servable");

    /** Ce que tient le groupe de la machine. */
    public enum Filtre implements StringRepresentable {
        AUCUN, TASSE, MARC;

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** La tasse posée sur la grille, et ce qu'elle contient. */
    public enum Tasse implements StringRepresentable {
        AUCUNE, VIDE, ESPRESSO, ALLONGE, CAPPUCCINO, CHOCOLAT, THE_VERT, THE_NOIR;

        /** null (pas de tasse) donne AUCUNE. */
        public static Tasse de(Boisson boisson) {
            if (boisson == null) {
                return AUCUNE;
            }
            // The switch covers every Boisson, so a new drink needs its own case here.
            return switch (boisson) {
                case VIDE -> VIDE;
                case ESPRESSO -> ESPRESSO;
                case ALLONGE -> ALLONGE;
                case CAPPUCCINO -> CAPPUCCINO;
                case CHOCOLAT -> CHOCOLAT;
                case THE_VERT -> THE_VERT;
                case THE_NOIR -> THE_NOIR;
            };
        }

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Ce qui sèche sur la tablette du séchoir. */
    public enum Contenu implements StringRepresentable {
        VIDE, CAFE, THE;

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Le grain du tambour, du vert au brûlé. */
    public enum Grain implements StringRepresentable {
        VIDE, VERT, BLOND, MEDIUM, CORSE, BRULE;

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Le bac de refroidissement : vide, grain encore chaud, grain froid. */
    public enum Bac implements StringRepresentable {
        VIDE, CHAUD, FROID;

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Pose l'état dans le monde s'il diffère de celui qui s'y trouve. Les tickers
     * l'appellent à chaque tick : un état inchangé n'écrit rien.
     */
    public static void montrer(BlockEntity entite, BlockState etat) {
        Level monde = entite.m_58904_();
        // Without a level (not yet placed) there is nothing to show.
        if (monde == null) {
            return;
        }
        BlockPos pos = entite.m_58899_();
        BlockState la = monde.m_8055_(pos);
        // Only the same block is updated: a block that was replaced meanwhile is left alone. With
        // the same block, setBlock keeps the block entity and hands it the new state.
        if (la.m_60713_(etat.m_60734_()) && !la.equals(etat)) {
            monde.m_7731_(pos, etat, 3);
        }
    }
}
