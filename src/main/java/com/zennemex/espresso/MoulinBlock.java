/*
 * Grinder block with a facing and a GRAINS display property, whose hopper contents live in
 * MoulinBlockEntity. Using it with roasted beans, an empty portafilter or a dosed one starts a
 * gesture through Gestes.jouer on the server. The real state change runs only in that gesture's
 * callback, which first rechecks what the player holds. Beans fill the hopper, an empty
 * portafilter is dosed from it and a dosed one is tamped. Sneaking with an empty hand gives the
 * hopper back, and removing the block drops what remains.
 */
package com.zennemex.espresso;

import com.zennemex.Composants;
import com.zennemex.Gestes;
import com.zennemex.Lisible;
import com.zennemex.Torrefaction;
import com.zennemex.meuble.MeubleBlock;
import com.zennemex.torrefacteur.TorrefacteurBlock;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Moulin à grains : reçoit le grain torréfié dans sa trémie et dose le porte-filtre. */
public class MoulinBlock extends BaseEntityBlock implements Utilisable {

	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	/**
	 * One collision shape per horizontal facing, built from a single box.
	 */
	private static final VoxelShape[] FORMES = MeubleBlock.tournees(
			Block.m_49796_(4, 0, 4, 12, 16, 13.5));

	/** Goulotte de dosage, sortie de la mouture pour le porte-filtre. */
	private static final float[] GOULOTTE = {0f, 7.5f, -3f};

	/** Entrée de la trémie. */
	private static final float[] TREMIE = {0f, 20f, 2f};

	public MoulinBlock(BlockBehaviour.Properties proprietes) {
		super(proprietes);
		m_49959_(f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(Lisible.GRAINS, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
		constructeur.m_61104_(FACING, Lisible.GRAINS);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext contexte) {
		// The grinder faces opposite the placer's horizontal direction, that is, toward them.
		return m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
	}

	@Override
	public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
		// The shape is picked by the facing's horizontal index.
		return FORMES[etat.m_61143_(FACING).m_122416_()];
	}

	@Override
	public RenderShape m_7514_(BlockState etat) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
		return new MoulinBlockEntity(pos, etat);
	}

	@Override
	public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
		// Drops the hopper contents only when the block changes to another block, not on a state
		// change of this one.
		if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof MoulinBlockEntity moulin) {
			ItemStack reste = moulin.contenu();
			if (!reste.m_41619_()) {
				Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5, reste);
			}
		}
		super.m_6810_(etat, monde, pos, nouvel, deplace);
	}

	protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
			Player joueur, InteractionHand main, BlockHitResult visee) {
		// Off-hand use is ignored, so the gestures below act on the main hand.
		if (main != InteractionHand.MAIN_HAND)
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		if (!(monde.m_7702_(pos) instanceof MoulinBlockEntity moulin))
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		boolean creatif = joueur.m_150110_().f_35937_;

		Torrefaction grain = Torrefaction.de(tenu.m_41720_());
		if (grain != null) {
			if (!moulin.peutVerser(grain)) {
				// A refused pour is explained: "plein" when the hopper is at capacity, otherwise
				// "melange", such as another roast already inside.
				message(monde, joueur, moulin.grains() >= MoulinBlockEntity.TREMIE_MAX ? "plein" : "melange");
				return ItemInteractionResult.sidedSuccess(monde.m_5776_());
			}
			if (!monde.m_5776_())
				Gestes.jouer(monde, moulin, moulin::changement, (ServerPlayer) joueur, "verser_tremie", tenu.m_255036_(1),
						TorrefacteurBlock.point(etat, pos, TREMIE), () -> {
							// The callback runs later, so the held stack is compared again to the
							// one that started the gesture.
							ItemStack encore = joueur.m_21205_();
							if (!ItemStack.m_41656_(encore, tenu))
								return; // geste repris entre-temps
							// Pours at most 4: holding 3 offers 3, creative always offers 4, and
							// only the amount the hopper accepted is taken from the stack.
							int pose = moulin.verser(grain, creatif ? 4 : Math.min(4, encore.m_41613_()));
							if (!creatif)
								encore.m_41774_(pose);
							monde.m_5594_(null, pos, SoundEvents.f_11994_, SoundSource.BLOCKS, 0.7f, 1.6f);
						});
			return ItemInteractionResult.sidedSuccess(monde.m_5776_());
		}
		if (tenu.m_41720_() instanceof PorteFiltreItem pf) {
			if (pf.etat() == PorteFiltreItem.Etat.VIDE) {
				// Dosage : le porte-filtre s'emplit en puisant dans la trémie.
				if (moulin.grains() == 0) {
					message(monde, joueur, "vide");
					return ItemInteractionResult.sidedSuccess(monde.m_5776_());
				}
				if (!monde.m_5776_())
					Gestes.jouer(monde, moulin, moulin::changement, (ServerPlayer) joueur, "doser", tenu.m_41777_(),
							TorrefacteurBlock.point(etat, pos, GOULOTTE), () -> {
								// Dosing is cancelled if the portafilter is no longer held or the
								// hopper emptied while the gesture played.
								if (joueur.m_21205_().m_41720_() != pf || moulin.grains() == 0)
									return; // lâché ou trémie vidée entre-temps
								// One grind is drawn from the hopper and its roast travels with
								// the dosed portafilter.
								Torrefaction moulu = moulin.moudre();
								joueur.m_21008_(InteractionHand.MAIN_HAND,
										PorteFiltreItem.pile(PorteFiltreItem.Etat.DOSE, moulu));
								monde.m_5594_(null, pos, SoundEvents.f_11998_, SoundSource.BLOCKS, 0.8f, 1.6f);
							});
				return ItemInteractionResult.sidedSuccess(monde.m_5776_());
			}
			if (pf.etat() == PorteFiltreItem.Etat.DOSE) {
				// Tassage de la mouture dosée.
				if (!monde.m_5776_()) {
					// The roast is read before the gesture so the tamped stack keeps it.
					Torrefaction moulu = com.morecubic.port1201.Composants.get(tenu,
							Composants.TORREFACTION.get());
					Gestes.jouer(monde, moulin, moulin::changement, (ServerPlayer) joueur, "tasser", tenu.m_41777_(),
							TorrefacteurBlock.point(etat, pos, GOULOTTE), () -> {
								if (joueur.m_21205_().m_41720_() != pf)
									return;
								joueur.m_21008_(InteractionHand.MAIN_HAND,
										PorteFiltreItem.pile(PorteFiltreItem.Etat.TASSE, moulu));
								monde.m_5594_(null, pos, SoundEvents.f_12334_, SoundSource.BLOCKS, 0.7f, 1.4f);
							});
				}
				return ItemInteractionResult.sidedSuccess(monde.m_5776_());
			}
			// Other portafilter states pass to default handling.
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
			Player joueur, BlockHitResult visee) {
		// An empty hopper passes; a filled one shows help unless the player sneaks.
		if (monde.m_7702_(pos) instanceof MoulinBlockEntity moulin && moulin.grains() != 0) {
			if (!joueur.m_6144_()) {
				message(monde, joueur, "aide");
				return InteractionResult.m_19078_(monde.m_5776_());
			}
			if (!monde.m_5776_()) {
				// Sneaking empties the hopper into the player's inventory on the server.
				joueur.m_150109_().m_150079_(moulin.vider());
				monde.m_5594_(null, pos, SoundEvents.f_11993_, SoundSource.BLOCKS, 0.7f, 1.5f);
			}
			return InteractionResult.m_19078_(monde.m_5776_());
		}
		return InteractionResult.PASS;
	}

	private static void message(Level monde, Player joueur, String cle) {
		if (!monde.m_5776_())
			joueur.m_5661_(Component.m_237115_("message.morefood_coffee.moulin." + cle), true);
	}

	@Override
	public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
			InteractionHand main, BlockHitResult visee) {
		// Routes a use to the item or empty-hand handler.
		return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
				etat, monde, pos, joueur, main, visee);
	}

	/**
	 * Same two handlers exposed through Utilisable.
	 */
	@Override public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
			Player joueur, InteractionHand main, BlockHitResult visee) { return useItemOn(objet, etat, monde, pos, joueur, main, visee); }
	@Override public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur,
			BlockHitResult visee) { return useWithoutItem(etat, monde, pos, joueur, visee); }
}
