/*
 * Holds a grinder's hopper: a count of beans of one roast, capped at TREMIE_MAX, plus the level
 * time of the last grind and of the last content change. verser, moudre and vider each change the
 * count and then call marquer, which sets the block's GRAINS flag from the count, stamps
 * changement, marks the entity dirty and, on the server, pushes the block update. The four fields
 * are written to NBT, and that same tag is sent to clients.
 */
package com.zennemex.espresso;

import com.zennemex.Cafe;
import com.zennemex.Lisible;
import com.zennemex.Torrefaction;
import com.morecubic.port1201.Registres;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Mémoire d'un moulin : les grains de la trémie et leur torréfaction, l'instant de la dernière
 * mouture et celui du dernier changement de contenu. */
public class MoulinBlockEntity extends BlockEntity {
	public static final int TREMIE_MAX = 16;
	public static final int MOUTURE = 34;

	private int grains;
	private Torrefaction grain;
	/**
	 * Starts at -1000, and loading falls back to the same value when the tag has no debut_mouture.
	 */
	private long debutMouture = -1000;
	private long changement;

	public MoulinBlockEntity(BlockPos pos, BlockState etat) {
		super(Cafe.MOULIN_BE.get(), pos, etat);
	}

	public int grains() {
		return grains;
	}

	public Torrefaction grain() {
		return grain;
	}

	public long debutMouture() {
		return debutMouture;
	}

	public long changement() {
		return changement;
	}

	boolean peutVerser(Torrefaction torrefaction) {
		// Beans can be added only below the cap, and only into an empty hopper or one holding the
		// same roast, so the hopper never holds two roasts at once.
		return grains < TREMIE_MAX && (grains == 0 || grain == torrefaction);
	}

	int verser(Torrefaction torrefaction, int nombre) {
		// The amount is clamped to the free room: with 13 beans and nombre 5, pose is 3, and the
		// caller gets 3 back to work out the leftover.
		int pose = Math.min(nombre, TREMIE_MAX - grains);
		grain = torrefaction;
		grains += pose;
		marquer();
		return pose;
	}

	Torrefaction moudre() {
		// Callers check the count first, since nothing here keeps grains from going below zero.
		grains--;
		debutMouture = f_58857_.m_46467_();
		Torrefaction torrefaction = grain;
		marquer();
		return torrefaction;
	}

	ItemStack vider() {
		ItemStack rendu = grains > 0 && grain != null ? new ItemStack(grain.grains(), grains) : ItemStack.f_41583_;
		// grain keeps its last roast; peutVerser ignores it while the count is 0.
		grains = 0;
		marquer();
		return rendu;
	}

	/** Ce qui est dans la trémie, sous forme de pile. */
	ItemStack contenu() {
		return grains > 0 && grain != null ? new ItemStack(grain.grains(), grains) : ItemStack.f_41583_;
	}

	private void marquer() {
		Lisible.montrer(this, m_58900_().m_61124_(Lisible.GRAINS, grains > 0));
		// The level can be null while the entity is not yet in a world, so changement is stamped
		// only when a level exists.
		if (f_58857_ != null) {
			changement = f_58857_.m_46467_();
		}
		m_6596_();
		// Flag 3 notifies neighbours and sends the new state to clients; this is done only on the
		// server.
		if (f_58857_ != null && !f_58857_.m_5776_()) {
			f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
		}
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		Registres.acces();
		super.m_183515_(tag);
		tag.m_128405_("grains", grains);
		if (grain != null) {
			tag.m_128359_("grain", grain.name());
		}
		tag.m_128356_("debut_mouture", debutMouture);
		tag.m_128356_("changement", changement);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		Registres.acces();
		super.m_142466_(tag);
		grains = tag.m_128451_("grains");
		// Torrefaction.valueOf throws if the stored name matches no constant.
		grain = tag.m_128441_("grain") ? Torrefaction.valueOf(tag.m_128461_("grain")) : null;
		debutMouture = tag.m_128441_("debut_mouture") ? tag.m_128454_("debut_mouture") : -1000;
		changement = tag.m_128454_("changement");
	}

	@Override
	public CompoundTag m_5995_() {
		Registres.acces();
		// The update tag reuses the save format, so clients receive the count, the roast and both
		// times.
		CompoundTag tag = super.m_5995_();
		m_183515_(tag);
		return tag;
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
}
