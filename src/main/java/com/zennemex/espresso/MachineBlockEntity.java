/*
 * Holds the espresso machine's state: the water level, the boiler heat, the portafilter slot with
 * its roast, the cup with its drink and roast, and a timed extraction. The block's tick warms or
 * cools the boiler. It also finishes an extraction once its duration has passed, turning an empty
 * cup into espresso or an espresso into an allongé. Action methods change fields and then call
 * marquer, or envoyer for steam, to refresh the block's look and, on the server, push the state to
 * clients. The saved NBT doubles as the client update tag, so clients load it through the same
 * reader.
 */
package com.zennemex.espresso;

import com.zennemex.Boisson;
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

/** Chaudière, eau et boissons de la machine à espresso. */
public class MachineBlockEntity extends BlockEntity {

	/**
	 * Each extraction uses one unit, so a full tank gives 16 extractions before chaude() turns
	 * false.
	 */
	public static final int EAU_MAX = 16;
	public static final int CHAUFFE = 200;
	/**
	 * Duration in ticks of an espresso run (extraction code 1); ALLONGEMENT is used for every
	 * other non-zero code.
	 */
	public static final int EXTRACTION = 100;
	public static final int ALLONGEMENT = 70;
	public static final int LATTE_ART = 36;

	public enum Filtre { AUCUN, TASSE, MARC }

	private int eau;
	private float chauffe;
	private Filtre filtre = Filtre.AUCUN;
	private Torrefaction grainFiltre;
	private Boisson tasse;
	private Torrefaction grainTasse;
	/**
	 * 0 when idle, 1 for an espresso run, any other value for an allongé run.
	 */
	private int extraction;
	/**
	 * Start times default to -1000, far in the past, and loading restores the same default when a
	 * key is absent.
	 */
	private long debutExtraction = -1000;
	private long debutVapeur = -1000;
	private long debutVersement = -1000;
	/**
	 * World time of the last marquer call.
	 */
	private long changement;

	public MachineBlockEntity(BlockPos pos, BlockState etat) {
		super(Cafe.MACHINE_BE.get(), pos, etat);
	}

	public int eau() { return eau; }
	public float chauffe() { return chauffe; }
	/**
	 * Heat only stays at 1 while there is water, because the tick cools the boiler whenever the
	 * tank is empty.
	 */
	public boolean chaude() { return eau > 0 && chauffe >= 1f; }
	public Filtre filtre() { return filtre; }
	public Torrefaction grainFiltre() { return grainFiltre; }
	public Boisson tasse() { return tasse; }
	public Torrefaction grainTasse() { return grainTasse; }
	public int extraction() { return extraction; }
	public long debutExtraction() { return debutExtraction; }
	public long debutVapeur() { return debutVapeur; }
	public long debutVersement() { return debutVersement; }
	public long changement() { return changement; }

	/** Avancement de l'extraction en cours (1 si aucune). */
	public float avanceExtraction(float heure) {
		if (extraction == 0) return 1f;
		// Elapsed fraction clamped to 0..1: an espresso started at tick 1000 reads 50/100 = 0.5 at
		// tick 1050, an allongé 50/70 ≈ 0.71.
		return Mth.m_14036_((heure - debutExtraction) / (extraction == 1 ? EXTRACTION : ALLONGEMENT), 0f, 1f);
	}

	public static void tick(Level monde, BlockPos pos, BlockState etat, MachineBlockEntity m) {
		float avant = m.chauffe;
		// 0.005 per tick means a cold boiler with water needs 200 ticks to reach 1, and an empty
		// one cools at the same rate.
		m.chauffe = m.eau > 0 ? Math.min(1f, m.chauffe + 0.005f) : Math.max(0f, m.chauffe - 0.005f);
		// Only the tick that crosses 1 plays the ready sound and syncs, not every hot tick.
		if (avant < 1f && m.chauffe >= 1f) {
			monde.m_5594_(null, pos, SoundEvents.f_11774_, SoundSource.BLOCKS, 0.5f, 1.4f);
			m.envoyer();
		}
		if (m.extraction != 0) {
			long age = monde.m_46467_() - m.debutExtraction;
			// Sound every 20 ticks counted from the run's start, including the start tick itself.
			if (age % 20 == 0)
				monde.m_5594_(null, pos, SoundEvents.f_11776_, SoundSource.BLOCKS, 0.35f, 1.6f);
			if (age >= (m.extraction == 1 ? EXTRACTION : ALLONGEMENT)) {
				// An espresso fills the empty cup, takes the filter's roast and leaves spent
				// grounds; an allongé keeps the cup's roast.
				if (m.extraction == 1) {
					m.tasse = Boisson.ESPRESSO;
					m.grainTasse = m.grainFiltre;
					m.filtre = Filtre.MARC;
				} else {
					m.tasse = Boisson.ALLONGE;
				}
				m.extraction = 0;
				m.marquer();
			}
		}
		// While warming, the state is resent every 20 ticks so clients follow the heat between
		// other changes.
		if (monde.m_46467_() % 20 == 0 && m.chauffe > 0 && m.chauffe < 1f) m.envoyer();
		m.m_6596_();
		m.lisible();
	}

	/** Traduit l'état pour le rendu du bloc (porte-filtre et tasse affichés). */
	void lisible() {
		// Maps the internal state onto the block-state properties that the renderer reads.
		BlockState s = m_58900_().m_61124_(Lisible.CHAUDE, chaude());
		Lisible.montrer(this, s
				.m_61124_(Lisible.FILTRE, switch (filtre) {
					case AUCUN -> Lisible.Filtre.AUCUN;
					case TASSE -> Lisible.Filtre.TASSE;
					case MARC -> Lisible.Filtre.MARC;
				})
				.m_61124_(Lisible.TASSE, Lisible.Tasse.de(tasse))
				.m_61124_(Lisible.EXTRACTION, extraction != 0));
	}

	/**
	 * Refills to full whatever the current level.
	 */
	void remplir() { eau = EAU_MAX; marquer(); }

	void enclencher(Torrefaction grain) {
		filtre = Filtre.TASSE;
		grainFiltre = grain;
		marquer();
	}

	/**
	 * Any filter state other than TASSE comes back as used grounds, then the slot is cleared.
	 */
	ItemStack deverrouiller() {
		ItemStack rendu = PorteFiltreItem.pile(
				filtre == Filtre.TASSE ? PorteFiltreItem.Etat.TASSE : PorteFiltreItem.Etat.MARC, grainFiltre);
		filtre = Filtre.AUCUN;
		grainFiltre = null;
		marquer();
		return rendu;
	}

	void poserTasse() { tasse = Boisson.VIDE; grainTasse = null; marquer(); }

	/**
	 * Needs a cup in place: tasse is dereferenced to build the returned stack.
	 */
	ItemStack prendreTasse() {
		ItemStack rendu = tasse.tasse(grainTasse);
		tasse = null;
		grainTasse = null;
		marquer();
		return rendu;
	}

	boolean peutExtraire() {
		return extraction == 0 && chaude() && filtre == Filtre.TASSE && tasse == Boisson.VIDE;
	}

	boolean peutAllonger() {
		// An allongé needs espresso in the cup and no fresh tamped coffee in the filter, so the
		// filter must be empty or spent.
		return extraction == 0 && chaude() && filtre != Filtre.TASSE && tasse == Boisson.ESPRESSO;
	}

	/**
	 * The run starts now and costs one water unit up front; tick completes it and sets the drink.
	 */
	void extraire(int sorte) {
		extraction = sorte;
		debutExtraction = f_58857_.m_46467_();
		eau--;
		marquer();
	}

	/**
	 * Only stamps the steam time and resyncs, without touching changement.
	 */
	void vapeur() {
		debutVapeur = f_58857_.m_46467_();
		envoyer();
	}

	/** Change la boisson de la tasse ; le chocolat n'a plus de grain. */
	void verser(Boisson devient) {
		if (devient == Boisson.CHOCOLAT) grainTasse = null;
		tasse = devient;
		debutVersement = f_58857_.m_46467_();
		marquer();
	}

	/**
	 * Returns the filter stack, then the cup stack, with an empty stack for whichever is absent.
	 */
	ItemStack[] contenu() {
		ItemStack filtreRendu = filtre == Filtre.AUCUN ? ItemStack.f_41583_
				: PorteFiltreItem.pile(filtre == Filtre.TASSE ? PorteFiltreItem.Etat.TASSE : PorteFiltreItem.Etat.MARC,
						grainFiltre);
		ItemStack tasseRendue = tasse == null ? ItemStack.f_41583_ : tasse.tasse(grainTasse);
		return new ItemStack[] {filtreRendu, tasseRendue};
	}

	private void marquer() {
		if (f_58857_ != null) changement = f_58857_.m_46467_();
		envoyer();
	}

	/**
	 * Display and dirty flag are updated on either side; neighbours and the block update with flag
	 * 3, which reaches clients, come only from the server.
	 */
	private void envoyer() {
		lisible();
		m_6596_();
		if (f_58857_ != null && !f_58857_.m_5776_())
			f_58857_.m_46717_(f_58858_, m_58900_().m_60734_());
		if (f_58857_ != null && !f_58857_.m_5776_())
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		Registres.acces();
		super.m_183515_(tag);
		tag.m_128405_("eau", eau);
		tag.m_128350_("chauffe", chauffe);
		tag.m_128359_("filtre", filtre.name());
		if (grainFiltre != null) tag.m_128359_("grain_filtre", grainFiltre.name());
		// The cup is stored by its drink code, with -1 for no cup.
		tag.m_128405_("tasse", tasse == null ? -1 : tasse.code);
		if (grainTasse != null) tag.m_128359_("grain_tasse", grainTasse.name());
		tag.m_128405_("extraction", extraction);
		tag.m_128356_("debut_extraction", debutExtraction);
		tag.m_128356_("debut_vapeur", debutVapeur);
		tag.m_128356_("debut_versement", debutVersement);
		tag.m_128356_("changement", changement);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		Registres.acces();
		super.m_142466_(tag);
		eau = tag.m_128451_("eau");
		chauffe = tag.m_128457_("chauffe");
		try {
			// An unknown filter name falls back to no filter.
			filtre = Filtre.valueOf(tag.m_128461_("filtre"));
		} catch (IllegalArgumentException e) {
			filtre = Filtre.AUCUN;
		}
		grainFiltre = tag.m_128441_("grain_filtre") ? Torrefaction.valueOf(tag.m_128461_("grain_filtre")) : null;
		// A missing cup key reads as -1, meaning no cup.
		int t = tag.m_128441_("tasse") ? tag.m_128451_("tasse") : -1;
		tasse = t < 0 ? null : Boisson.de(t);
		grainTasse = tag.m_128441_("grain_tasse") ? Torrefaction.valueOf(tag.m_128461_("grain_tasse")) : null;
		extraction = tag.m_128451_("extraction");
		debutExtraction = tag.m_128441_("debut_extraction") ? tag.m_128454_("debut_extraction") : -1000;
		debutVapeur = tag.m_128441_("debut_vapeur") ? tag.m_128454_("debut_vapeur") : -1000;
		debutVersement = tag.m_128441_("debut_versement") ? tag.m_128454_("debut_versement") : -1000;
		changement = tag.m_128454_("changement");
	}

	@Override
	public CompoundTag m_5995_() {
		Registres.acces();
		CompoundTag tag = super.m_5995_();
		// The update tag carries the full saved state, so clients mirror every field.
		m_183515_(tag);
		return tag;
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
