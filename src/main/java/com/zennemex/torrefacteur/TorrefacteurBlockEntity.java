package com.zennemex.torrefacteur;

import com.zennemex.Cafe;
import com.zennemex.Lisible;
import com.zennemex.Torrefaction;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Le torréfacteur : foyer, trémie, tambour et bac de refroidissement.
 *
 * Les craquements arrivent quand l'avance du grain franchit ses seuils, pas à
 * heure fixe.
 */
public class TorrefacteurBlockEntity extends BlockEntity {

    /** Contenance de la trémie, en grains verts. */
    public static final int TREMIE_MAX = 8;

    /** Capacité nominale du foyer, en ticks de combustion. */
    public static final int COMBUSTIBLE_MAX = 16000;

    /** À partir de ce combustible, le foyer paraît garni. */
    public static final int FOYER_GARNI = 2400;

    /** Températures : ambiante, plafond, seuil de charge. */
    public static final float AMBIANT = 20.0f;
    public static final float CHAUD_MAX = 240.0f;
    public static final float CHARGE_MIN = 180.0f;

    /** Combien de ticks (50 ms) à pleine chaleur pour mener le grain du vert au noir. */
    public static final float DUREE_A_PLEIN_FEU = 1200.0f;          // 1 min à CHAUD_MAX

    /** Ticks de ventilation pour refroidir le bac. */
    public static final int REFROIDISSEMENT = 200;

    /** Durée de la chute du grain dans le bac. */
    public static final int CHUTE = 24;                             // ticks

    /** Délai après la décharge avant que le bac commence à refroidir. */
    public static final int VERSE = 50;                             // ticks

    // ─── État persistant ──────────────────────────────────────────

    /** Combustible restant, en ticks. */
    private int combustible;

    private float chaleur = AMBIANT;

    private int tremie;        // le grain vert attendant son tour

    private int tambour;     // les grains dans le tambour
    private float avance;   // de 0 (vert) à 1 (noir)
    private boolean premierCrac;
    private boolean secondCrac; // les craquements viennent quand le grain les pousse

    /** Tick du dernier chargement du tambour. */
    private long debutCharge = -1000;

    private int bac;           // grains déchargés dans le bac
    private float avanceBac;    // l'avance qu'ils avaient quand ils ont chuté
    private float refroidi;     // de 0 (chaud) à 1 (froid)
    private long debutDecharge = -1000;

    private long changement;    // tick du dernier changement

    public TorrefacteurBlockEntity(BlockPos pos, BlockState etat) {
        super(Cafe.TORREFACTEUR_BE.get(), pos, etat);
    }

    public int combustible() { return combustible; }
    public float chaleur() { return chaleur; }
    public int tremie() { return tremie; }
    public int tambour() { return tambour; }
    public float avance() { return avance; }
    public int bac() { return bac; }
    public float avanceBac() { return avanceBac; }
    public float refroidi() { return refroidi; }
    public long debutCharge() { return debutCharge; }
    public long debutDecharge() { return debutDecharge; }
    public long changement() { return changement; }

    /** Le foyer est allumé. */
    public boolean allume() {
        return m_58900_().m_61143_(TorrefacteurBlock.ALLUME);
    }

    /** 1 pendant le premier crac, 2 pendant le second, 0 sinon. */
    public int craque() {
        if (tambour == 0) {
            return 0;
        }
        // These ranges start at the same thresholds the tick uses to raise the crack flags. At
        // full heat the first crack lasts 0.08 × 1200 = 96 ticks and the second 72 ticks.
        if (avance >= Torrefaction.PREMIER_CRAC && avance < 0.58f) {
            return 1;
        }
        if (avance >= Torrefaction.SECOND_CRAC && avance < 0.84f) {
            return 2;
        }
        return 0;
    }

    // ─── La tick loop ─────────────────────────────────────────────

    /**
     * (1) Le foyer brûle et la chaleur monte ou retombe. (2) Au-dessus de 150,
     * le grain dore et craque à ses seuils. (3) Le bac refroidit.
     */
    public static void tick(Level monde, BlockPos pos, BlockState etat, TorrefacteurBlockEntity t) {
        boolean allume = etat.m_61143_(TorrefacteurBlock.ALLUME);

        if (allume) {
            t.combustible--;
            // Fuel is spent before the check, so the tick that empties it also puts the fire out.
            // Setting the local to false lets the heat start falling on that same tick.
            if (t.combustible <= 0) {
                t.combustible = 0;
                monde.m_7731_(pos, etat.m_61124_(TorrefacteurBlock.ALLUME, false), 3);
                monde.m_5594_(null, pos, SoundEvents.f_11937_,
                                SoundSource.BLOCKS, 0.5f, 1.2f);
                allume = false;
            }
        }

        // avec du grain dans le tambour, la cuve chauffe moins vite
        if (allume) {
            // An empty drum heats at 0.5 per tick, so it goes from 20 to 240 in 440 ticks. With
            // grain it heats at 0.28 per tick. Cooling is 0.25 per tick and never goes below
            // AMBIANT.
            t.chaleur = Math.min(CHAUD_MAX, t.chaleur + (t.tambour > 0 ? 0.28f : 0.5f));
        } else {
            t.chaleur = Math.max(AMBIANT, t.chaleur - 0.25f);
        }

        // du vert au noir : le grain dore dès que la cuve dépasse 150
        if (t.tambour > 0 && t.chaleur > 150f && t.avance < 1.0f) {
            float avant = t.avance;
            // Each tick the grain advances by (chaleur - 150) / 90 / DUREE_A_PLEIN_FEU. At 240
            // that is 1/1200, so green to black takes 1200 ticks; at 195 it is half that rate, or
            // 2400 ticks. Below 150 the grain does not move.
            t.avance = Math.min(1.0f, t.avance + (t.chaleur - 150f)
                                     / 90f / DUREE_A_PLEIN_FEU);
            // chaque craquement est envoyé aux clients dès qu'il survient
            if (avant < Torrefaction.PREMIER_CRAC && t.avance >= Torrefaction.PREMIER_CRAC) {
                t.premierCrac = true;
                t.envoyer();
            }
            if (avant < Torrefaction.SECOND_CRAC && t.avance >= Torrefaction.SECOND_CRAC) {
                t.secondCrac = true;
                t.envoyer();
            }
        }

        // le crac s'entend tant que l'avance reste dans sa plage
        int crac = t.craque();
        // The sound is drawn at random each tick while in range, with a chance of 0.35 or 0.5. Its
        // pitch varies between 1.6 and 2.0.
        if (crac > 0 && monde.f_46441_.m_188501_() < (crac == 1 ? 0.35f : 0.5f)) {
            monde.m_5594_(null, pos, SoundEvents.f_244021_,
                            SoundSource.BLOCKS, crac == 1 ? 0.5f : 0.3f,
                            1.6f + monde.f_46441_.m_188501_() * 0.4f);
        }

        // le ventail tourne, le bac se refroidit sur place
        if (t.bac > 0 && t.refroidi < 1.0f && monde.m_46467_() - t.debutDecharge > VERSE) {
            t.refroidi = Math.min(1.0f, t.refroidi + 1f / REFROIDISSEMENT);
            if (t.refroidi >= 1.0f) {
                t.envoyer();   // le grain a fini de refroidir
            }
        }

        // toutes les demi‑secondes, l'état est renvoyé tant que la machine est active ou chaude
        if (monde.m_46467_() % 10 == 0
                && (t.tambour > 0 || t.bac > 0 || allume || t.chaleur > AMBIANT)) {
            t.envoyer();
        }
        t.m_6596_();

        t.lisible();
    }

    /**
     * Reporte l'état de la machine dans les blockstates lus par le modèle :
     * foyer, chaleur, trémie, grain du tambour et bac.
     */
    void lisible() {
        // The burnt and green cut-offs are checked first. Only the range from 0.5 up to 0.92 is
        // passed to Torrefaction.niveau.
        Lisible.Grain grain = tambour == 0 ? Lisible.Grain.VIDE
                : avance >= Torrefaction.BRULE ? Lisible.Grain.BRULE
                : avance < Torrefaction.PREMIER_CRAC ? Lisible.Grain.VERT
                : switch (Torrefaction.niveau(avance)) {
                    case BLOND -> Lisible.Grain.BLOND;
                    case MEDIUM -> Lisible.Grain.MEDIUM;
                    case CORSE -> Lisible.Grain.CORSE;
                };
        Lisible.montrer(this, m_58900_()
                .m_61124_(Lisible.FOYER, combustible >= FOYER_GARNI)
                .m_61124_(Lisible.CHAUD, chaleur >= CHARGE_MIN)
                .m_61124_(Lisible.TREMIE, tremie > 0)
                .m_61124_(Lisible.GRAIN, grain)
                .m_61124_(Lisible.BAC, bac == 0 ? Lisible.Bac.VIDE
                        : refroidi < 1.0f ? Lisible.Bac.CHAUD : Lisible.Bac.FROID));
    }

    // ─── L'artisan manie le chargement ────────────────────────────

    /** Le foyer accepte ce combustible s'il ne déborde pas. */
    boolean peutEnfourner(int duree) {
        // The total may reach 17600, which is more than COMBUSTIBLE_MAX. A zero or negative amount
        // is refused.
        return duree > 0 && combustible + duree <= 17600;
    }

    void enfourner(int duree) {
        combustible += duree;
        marquer();
    }

    /** La trémie a encore de la place. */
    boolean peutVerser() { return tremie < TREMIE_MAX; }

    /** Verse jusqu'à n grains dans la trémie ; rend le nombre posé. */
    int verser(int n) {
        // Only what fits is taken. For example, with tremie at 5 and n at 10, 3 grains are placed
        // and 3 is returned.
        int pose = Math.min(n, TREMIE_MAX - tremie);
        tremie += pose;
        marquer();
        return pose;
    }

    /**
     * La trémie se vide dans le tambour ; la cuve perd un peu de chaleur, sans
     * descendre sous 110.
     */
    void charger() {
        // The drum takes the whole hopper and replaces what it held instead of adding to it.
        // Progress and both crack flags start over.
        tambour = tremie;
        tremie = 0;
        avance = 0f;
        premierCrac = false;
        secondCrac = false;
        debutCharge = f_58857_.m_46467_();
        // The heat drops by 55 but not below 110 (CHARGE_MIN - 70). For example, 240 becomes 185
        // and 150 becomes 110.
        chaleur = Math.max(CHARGE_MIN - 70, chaleur - 55);
        marquer();
    }

    /** La trappe bascule : le grain tombe dans le bac. */
    void decharger() {
        bac = tambour;
        // The bac keeps the level the grain had when it fell. prendre and contenu read that value,
        // not the drum's.
        avanceBac = avance;
        tambour = 0;
        avance = 0f;
        refroidi = 0f;
        debutDecharge = f_58857_.m_46467_();
        marquer();
    }

    /**
     * Vide le bac : le café sort sous le nom de sa torréfaction, ou brûlé s'il
     * n'en a aucune.
     */
    ItemStack prendre() {
        Torrefaction t = Torrefaction.niveau(avanceBac);
        ItemStack rendu = new ItemStack(t == null ? Cafe.CAFE_BRULE.get() : t.grains(), bac);
        bac = 0;
        refroidi = 0f;     // le bac est vide : le suivant recommence à chaud
        marquer();
        return rendu;
    }

    /** Contenu de la trémie, du tambour et du bac. */
    ItemStack[] contenu() {
        Torrefaction t = Torrefaction.niveau(avance);
        Torrefaction tb = Torrefaction.niveau(avanceBac);
        return new ItemStack[] {
                new ItemStack(Cafe.CAFE_VERT.get(), tremie),
                // avant le premier crac, le grain est encore vert
                new ItemStack(avance < Torrefaction.PREMIER_CRAC
                                ? Cafe.CAFE_VERT.get()
                                : t == null ? Cafe.CAFE_BRULE.get() : t.grains(), tambour),
                // sans torréfaction connue, le grain sort brûlé
                new ItemStack(tb == null ? Cafe.CAFE_BRULE.get() : tb.grains(), bac)
        };
    }

    private void marquer() {
        // Without a level, changement keeps its old value, but the blockstates are still updated.
        if (f_58857_ != null) {
            changement = f_58857_.m_46467_();
        }
        envoyer();
    }

    /** Met à jour les blockstates et, côté serveur, pousse l'état aux clients. */
    private void envoyer() {
        lisible();
        m_6596_();
        // Only the server pushes the update; on the client this just refreshes the blockstates.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    // ─── Persistance ──────────────────────────────────────────────

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128405_("combustible", combustible);
        tag.m_128350_("chaleur", chaleur);
        tag.m_128405_("tremie", tremie);
        tag.m_128405_("tambour", tambour);
        tag.m_128350_("avance", avance);
        tag.m_128379_("premier_crac", premierCrac);
        tag.m_128379_("second_crac", secondCrac);
                tag.m_128356_("debut_charge", debutCharge);
        tag.m_128405_("bac", bac);
        tag.m_128350_("avance_bac", avanceBac);
                tag.m_128350_("refroidi", refroidi);
        tag.m_128356_("debut_decharge", debutDecharge);
        tag.m_128356_("changement", changement);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        combustible = tag.m_128451_("combustible");
        // Missing keys fall back to ambient heat. For the start ticks the fallback is -1000, far
        // in the past, so a freshly loaded bac is already past the 50-tick wait.
        chaleur = tag.m_128441_("chaleur")
                ? tag.m_128457_("chaleur") : AMBIANT;
        tremie = tag.m_128451_("tremie");
        tambour = tag.m_128451_("tambour");
        avance = tag.m_128457_("avance");
        premierCrac = tag.m_128471_("premier_crac");
        secondCrac = tag.m_128471_("second_crac");
                debutCharge = tag.m_128441_("debut_charge")
                ? tag.m_128454_("debut_charge") : -1000;
        bac = tag.m_128451_("bac");
        avanceBac = tag.m_128457_("avance_bac");
                refroidi = tag.m_128457_("refroidi");
        debutDecharge = tag.m_128441_("debut_decharge")
                ? tag.m_128454_("debut_decharge") : -1000;
        changement = tag.m_128454_("changement");
    }

    // ─── Synchronisation client ───────────────────────────────────

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        CompoundTag tag = super.m_5995_();
        // The update tag carries the full save, so the client receives the same fields as the
        // disk.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // ─── Présentation ─────────────────────────────────────────────

    /** Position de l'aiguille sur le cadran, bornée entre 0 et 1. */
    public float aiguille() {
        // The needle spans the range above ambient: 0 at AMBIANT, 1 at the 240 ceiling.
        return Mth.m_14036_((chaleur - AMBIANT) / (CHAUD_MAX - AMBIANT), 0f, 1f);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The box is widened by 1.5 on each side, giving 4 × 4 × 4 around the block.
        return new AABB(m_58899_()).m_82377_(1.5, 1.5, 1.5);
    }
}
