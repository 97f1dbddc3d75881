/*
 * Simulates a teapot block entity: a number of cups of water, a heat that rises only while the
 * block is lit and holds water, and a tea whose infusion advances once hot. The block's code
 * checks the peut... methods before calling remplir, infuser, servir or vider. Each of those calls
 * goes through marquer, which stamps the change time and pushes the data to clients. Saved and
 * client-bound data share one set of keys.
 */
package com.zennemex.the;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
import com.zennemex.Lisible;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TheiereBlockEntity extends BlockEntity {

    public static final int TASSES = 4;
    /**
     * Heat at or above which leaves infuse and the CHAUDE flag shows; from the ambient 20, heating
     * at 0.12 per tick reaches it after about 459 ticks.
     */
    public static final float INFUSE_DES = 75f;
    /**
     * Hot ticks needed to gain 1.0 of infusion: at 1/400 per tick the 0.6 servable mark comes
     * after 240 ticks and the 1.4 cap after 560.
     */
    public static final int INFUSION = 400;
    /** Fraction d'infusion minimale pour qu'une tasse soit servable. */
    public static final float SERVABLE = 0.6f;
    public static final int VERSE = 30;

    private int eau;
    private float chaleur = 20f;
    private Boisson the;
    private float infusion;
    /**
     * -1000 is the value when no leaves were added or no cup served yet, and loading falls back to
     * it when the key is absent.
     */
    private long debutFeuilles = -1000L;
    private long debutService = -1000L;
    private long changement;

    public TheiereBlockEntity(BlockPos pos, BlockState etat) {
        super(Cafe.THEIERE_BE.get(), pos, etat);
    }

    public int eau() {
        return eau;
    }

    public float chaleur() {
        return chaleur;
    }

    public Boisson the() {
        return the;
    }

    public float infusion() {
        return infusion;
    }

    public long debutFeuilles() {
        return debutFeuilles;
    }

    public long debutService() {
        return debutService;
    }

    public long changement() {
        return changement;
    }

    public boolean allume() {
        return m_58900_().m_61143_(TheiereBlock.ALLUME);
    }

    public static void tick(Level monde, BlockPos pos, BlockState etat, TheiereBlockEntity t) {
        boolean allume = etat.m_61143_(TheiereBlock.ALLUME);
        // Heat before this tick, so the periodic sync below can tell whether the temperature
        // moved.
        float avant = t.chaleur;
        // Chauffe tant qu'il y a de l'eau sur le feu, sinon refroidit jusqu'a l'ambiante
        t.chaleur = allume && t.eau > 0
                ? Math.min(96f, t.chaleur + 0.12f)
                : Math.max(20f, t.chaleur - 0.08f);
        // Infusion needs leaves, water and heat together; cooling or running dry pauses it without
        // resetting it.
        if (t.the != null && t.eau > 0 && t.chaleur >= INFUSE_DES && t.infusion < 1.4f) {
            t.infusion = Math.min(1.4f, t.infusion + 1f / INFUSION);
        }
        // Clients are refreshed at most once every 20 game ticks, and only while the heat changed
        // this tick or a tea is still below the cap.
        if (monde.m_46467_() % 20 == 0
                && (Math.abs(avant - t.chaleur) > 0 || (t.the != null && t.infusion < 1.4f))) {
            t.envoyer();
        }
        // Marked dirty every tick so heat and infusion are saved even between syncs.
        t.m_6596_();
        t.lisible();
    }

    void lisible() {
        Lisible.montrer(this, m_58900_()
                .m_61124_(Lisible.EAU, eau > 0)
                .m_61124_(Lisible.CHAUDE, chaleur >= INFUSE_DES)
                .m_61124_(Lisible.THE, the != null)
                .m_61124_(Lisible.SERVABLE, peutServir()));
    }

    boolean peutRemplir() {
        // Refilling is refused while leaves are in the pot, and remplir always sets the water back
        // to the full TASSES cups.
        return eau < TASSES && the == null;
    }

    void remplir() {
        eau = TASSES;
        marquer();
    }

    boolean peutInfuser() {
        return eau > 0 && the == null;
    }

    void infuser(Boisson sorte) {
        the = sorte;
        infusion = 0;
        debutFeuilles = f_58857_.m_46467_();
        marquer();
    }

    boolean peutServir() {
        return eau > 0 && the != null && infusion >= SERVABLE;
    }

    /**
     * Callers must have checked peutServir, which guarantees at least one cup of water and a tea
     * to pour.
     */
    ItemStack servir() {
        eau--;
        debutService = f_58857_.m_46467_();
        ItemStack tasse = the.tasse(null);
        marquer();
        return tasse;
    }

    /**
     * Heat is kept, so a refilled pot on a lit fire resumes warming from its current temperature.
     */
    void vider() {
        eau = 0;
        the = null;
        infusion = 0;
        marquer();
    }

    // ---------- Rendu, NBT, synchro ----------

    public float teinte() {
        return Mth.m_14036_(infusion, 0f, 1.4f);
    }

    /**
     * Records the game time of the last player-visible change, exposed through changement, before
     * syncing.
     */
    private void marquer() {
        if (f_58857_ != null) {
            changement = f_58857_.m_46467_();
        }
        envoyer();
    }

    private void envoyer() {
        lisible();
        m_6596_();
        // Only the server sends the block update; flag 3 also notifies neighbours.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        Registres.acces();
        super.m_183515_(tag);
        tag.m_128405_("eau", eau);
        tag.m_128350_("chaleur", chaleur);
        // The tea is stored by its numeric code, -1 meaning none; loading maps it back through
        // Boisson.de.
        tag.m_128405_("the", the == null ? -1 : the.code);
        tag.m_128350_("infusion", infusion);
        tag.m_128356_("debut_feuilles", debutFeuilles);
        tag.m_128356_("debut_service", debutService);
        tag.m_128356_("changement", changement);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Registres.acces();
        super.m_142466_(tag);
        eau = tag.m_128451_("eau");
        // Keys absent from the tag fall back to the field defaults, so such a tag loads as a cold
        // pot with no tea.
        chaleur = tag.m_128441_("chaleur") ? tag.m_128457_("chaleur") : 20f;
        int t = tag.m_128441_("the") ? tag.m_128451_("the") : -1;
        the = t < 0 ? null : Boisson.de(t);
        infusion = tag.m_128457_("infusion");
        debutFeuilles = tag.m_128441_("debut_feuilles") ? tag.m_128454_("debut_feuilles") : -1000L;
        debutService = tag.m_128441_("debut_service") ? tag.m_128454_("debut_service") : -1000L;
        changement = tag.m_128454_("changement");
    }

    @Override
    public CompoundTag m_5995_() {
        Registres.acces();
        // The update tag carries every saved field, and the data packet below sends it to clients.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
