/*
 * Tracks a drying rack that holds up to CAPACITE units of one crop kind, coffee or tea, whose
 * progress value avance grows each server tick and with each rake. Coffee rises only in sunlight
 * and stops at 1, while tea rises in any light and stops at OXYDE, with 1 marking it wilted.
 * etaler, ratisser and ramasser change the contents, then call marquer, which stamps the change
 * time and goes through envoyer to copy the state into block properties and push an update. ce
 * turns the contents into the item stack the rack yields at the current progress.
 */
package com.zennemex.sechoir;

import com.zennemex.Cafe;
import com.zennemex.Etiquettes;
import com.zennemex.Lisible;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** La tablette qu'on couvre de récolte puis qu'on ratisse au fil de la journée. */
public class SechoirBlockEntity extends BlockEntity {

    public static final int CAPACITE     = 16;
    /**
     * Ticks of sunlight needed to take coffee from 0 to 1, since each sunny tick adds 1/6000.
     */
    public static final int SECHAGE_CAFE = 6_000;
    /**
     * Ticks for tea to reach 1 (wilted); at the same rate it needs 6000 ticks in all to reach
     * OXYDE.
     */
    public static final int FLETRI       = 2_400;
    /** Seuil au-delà duquel le thé est noir. */
    public static final float OXYDE      = 2.5F;
    /**
     * Progress added per rake for coffee; wilted tea gets twice this, 0.12.
     */
    public static final float RATEAU     = 0.06F;
    /** Durée, en ticks, de l'animation d'un coup de rateau. */
    public static final int VAGUE        = 30;

    public enum Sorte { VIDE, CAFE, THE }

    private Sorte    sorte       = Sorte.VIDE;
    private int      quantite;
    private float    avance;
    private int      ratissages;
    /**
     * Starts far in the past so that vague already reads 1 on a fresh rack.
     */
    private long     dernierRateau = -1000L;
    /**
     * Game time of the last content change, set in marquer.
     */
    private long     changement;
    /**
     * Cached sun state, so that envoyer runs only when it flips and not every tick.
     */
    private boolean  auSoleil;

    public SechoirBlockEntity(BlockPos pos, BlockState etat) {
        super(Cafe.SECHOIR_BE.get(), pos, etat);
    }

    public Sorte sorte()           { return sorte; }
    public int quantite()          { return quantite; }
    public float avance()          { return avance; }
    public int ratissages()        { return ratissages; }
    public boolean auSoleil()      { return auSoleil; }
    public float vague(float heure) {
        // Fraction of the rake animation elapsed: 15 ticks after a rake gives 0.5, and the bounds
        // 0 and 1 passed here hold the value in that range before and after the wave.
        return Mth.m_14036_((heure - dernierRateau) / VAGUE, 0F, 1F);
    }
    public long changement()       { return changement; }

    /**
     * Ready means green coffee or tea that is at least wilted; an empty rack is never ready.
     */
    public boolean pret() { return quantite > 0 && avance >= 1F; }

    public static void tick(
        Level monde,
        BlockPos pos,
        BlockState etat,
        SechoirBlockEntity sechoir
    ) {
        // An empty rack neither dries nor syncs, so its progress stays frozen.
        if (sechoir.quantite == 0) return;

        boolean soleil =
            monde.m_45527_(pos.m_7494_()) && monde.m_46461_() && !monde.m_46758_(pos.m_7494_());
        if (soleil != sechoir.auSoleil) {
            sechoir.auSoleil = soleil;
            sechoir.envoyer();
        }
        float avant = sechoir.avance;

        // Le café ne sèche qu'au soleil.
        if (sechoir.sorte == Sorte.CAFE) {
            if (soleil && sechoir.avance < 1F) {
                // Example: a rack at 0.5 needs 3000 more sunny ticks to reach 1.
                sechoir.avance = Math.min(1F, sechoir.avance + 1F / SECHAGE_CAFE);
            }
        } else if (sechoir.avance < OXYDE) {
            // Le thé flétrit puis s'oxyde, au soleil ou non.
            sechoir.avance = Math.min(OXYDE, sechoir.avance + 1F / FLETRI);
        }

        // Syncs every 20 ticks and also on the tick where progress crosses 1 or OXYDE, so readiness and
        // blackening show at once.
        if (monde.m_46467_() % 20 == 0 || (avant < 1F && sechoir.avance >= 1F)
            || (avant < OXYDE && sechoir.avance >= OXYDE)) {
            sechoir.envoyer();
        }
        // Marks the entity changed on every tick that has contents, since progress moves even
        // between syncs.
        sechoir.m_6596_();
        sechoir.lisible();
    }

    void lisible() {
        // Copies kind, readiness and blackened tea into block state properties; NOIR needs tea
        // with contents at OXYDE or beyond.
        Lisible.montrer(this, this.m_58900_()
            .m_61124_(Lisible.CONTENU, switch (sorte) {
                case VIDE -> Lisible.Contenu.VIDE;
                case CAFE -> Lisible.Contenu.CAFE;
                case THE  -> Lisible.Contenu.THE;
            })
            .m_61124_(Lisible.PRET, pret())
            .m_61124_(Lisible.NOIR, sorte == Sorte.THE && quantite > 0 && avance >= OXYDE)
        );
    }

    boolean peutEtaler(Sorte s) {
        // Takes more only below capacity, and only when the rack is empty or holds the same kind.
        return quantite < CAPACITE && (sorte == Sorte.VIDE || sorte == s);
    }

    /** Étale la récolte : retourne combien ont été posées. */
    int etaler(Sorte s, int n) {
        if (!peutEtaler(s)) return 0;
        // Lays no more than the free space: 20 offered on 10 already placed lays 6.
        int pose = Math.min(n, CAPACITE - quantite);
        // Once peutEtaler passes, the kinds differ only on an empty rack, so leftover progress is
        // reset. The weighted mean follows: 8 units at 0.8 plus 4 fresh gives 0.8 × 8 / 12 ≈ 0.53.
        if (sorte != s) avance = 0F;
        // Une couche fraîche baisse la moyenne du séchage.
        avance = avance * quantite / (quantite + pose);
        sorte = s;
        quantite += pose;
        marquer();
        return pose;
    }

    /** Un coup de rateau : le café avance toujours, le thé seulement une fois flétri. */
    void ratisser() {
        // The count and timestamp update even when progress cannot move, so the animation still
        // plays on tea that has not wilted.
        ratissages++;
        dernierRateau = this.f_58857_.m_46467_();
        float plafond = sorte == Sorte.CAFE ? 1F : OXYDE;
        // Coffee gains 0.06 at any stage; tea below 1 gains nothing, and wilted tea gains 0.12, so
        // 2.45 is held at the cap of 2.5.
        if (sorte == Sorte.CAFE || avance >= 1F) {
            // Le thé avance deux fois plus vite sous le rateau.
            avance = Math.min(plafond, avance + RATEAU * (sorte == Sorte.THE ? 2F : 1F));
        }
        marquer();
    }

    ItemStack ramasser() {
        // The yield is computed before the contents are cleared, then the rack returns to empty
        // with zero progress.
        ItemStack rendu = ce(quantite);
        quantite = 0;
        sorte = Sorte.VIDE;
        avance = 0F;
        marquer();
        return rendu;
    }

    /** Ce que donne la tablette pour n unités, selon l'avancée du séchage. */
    private ItemStack ce(int n) {
        if (n == 0) return ItemStack.f_41583_;
        return switch (sorte) {
            // Coffee below 1 gives the fresh harvest; at 1 or more it gives green coffee.
            case CAFE -> avance >= 1F ? new ItemStack(Cafe.CAFE_VERT.get(), n) : frais(n);
            // Tea yields black at OXYDE or more, green from 1, and fresh leaves below 1.
            case THE  -> avance >= OXYDE ? new ItemStack(Cafe.THE_NOIR.get(), n)
                : avance >= 1F ? new ItemStack(Cafe.THE_VERT.get(), n) : frais(n);
            default -> ItemStack.f_41583_;
        };
    }

    private ItemStack frais(int n) {
        var etiquette = sorte == Sorte.CAFE ? Etiquettes.CERISES : Etiquettes.FEUILLES_DE_THE;
        // Takes the first item in the kind's tag; a missing or empty tag yields an empty stack.
        return BuiltInRegistries.f_257033_.m_203431_(etiquette)
            .flatMap(t -> t.m_203614_().findFirst())
            .map(h -> new ItemStack(h, n))
            .orElse(ItemStack.f_41583_);
    }

    /**
     * Preview of what ramasser would hand back, without clearing anything.
     */
    ItemStack contenu() { return ce(quantite); }

    private void marquer() {
        // The timestamp is set only once the entity has a level; envoyer runs either way.
        if (this.f_58857_ != null) this.changement = this.f_58857_.m_46467_();
        envoyer();
    }

    private void envoyer() {
        lisible();
        m_6596_();
        // The level notification goes out only when the level exists and m_5776_ is false, so
        // clients just refresh their own state.
        if (this.f_58857_ != null && !this.f_58857_.m_5776_()) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    // --- Sauvegarde
    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        // The kind is stored by enum name, which m_142466_ reads back with valueOf.
        tag.m_128359_("sorte", sorte.name());
        tag.m_128405_("quantite", quantite);
        tag.m_128350_("avance", avance);
        tag.m_128405_("ratissages", ratissages);
        tag.m_128356_("dernier_rateau", dernierRateau);
        tag.m_128356_("changement", changement);
        tag.m_128379_("soleil", auSoleil);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        // An unknown or missing name falls back to VIDE instead of failing the load.
        try { sorte = Sorte.valueOf(tag.m_128461_("sorte")); }
        catch (IllegalArgumentException e) { sorte = Sorte.VIDE; }
        quantite      = tag.m_128451_("quantite");
        avance        = tag.m_128457_("avance");
        ratissages    = tag.m_128451_("ratissages");
        // Sans rateau enregistré, la vague est déjà terminée.
        dernierRateau = tag.m_128441_("dernier_rateau") ? tag.m_128454_("dernier_rateau") : -1000L;
        changement    = tag.m_128454_("changement");
        auSoleil      = tag.m_128471_("soleil");
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        // The update tag carries every saved field, so the client gets the same kind, progress and
        // rake time as the server.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
