/*
 * Base for two-block furniture: the main block stores a horizontal FACING and places a PartieBlock
 * on the neighbouring block that versLaPartie names. Placement is refused when that neighbouring
 * spot cannot be replaced. Once the main block is placed, the server sets the part there. Removing
 * the main block also removes the part, if a PartieBlock still stands there. Shapes for both
 * blocks are given facing north and rotated once, in the constructor, into four-entry arrays that
 * are indexed by each direction's horizontal index. Clicks enter through m_6227_, pass to
 * useItemOn or useWithoutItem, and reach the subclass's travailler or travaillerAvec with poste 0.
 */
package com.zennemex.meuble;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Socle des meubles de deux blocs : le meuble lui-même et sa partie (un PartieBlock), posée à côté
 * selon l'orientation du meuble (voir versLaPartie).
 */
public abstract class MeubleBlock extends BaseEntityBlock implements Utilisable {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	/**
	 * Supplied lazily, so the part block only needs to exist by the time the furniture is placed.
	 */
	private final Supplier<? extends PartieBlock> partie;
	/**
	 * Each array has four entries, one per horizontal direction, at the index that direction's 2D
	 * value gives.
	 */
	private final VoxelShape[] formes;
	private final VoxelShape[] formesPartie;

	protected MeubleBlock(Properties proprietes, Supplier<? extends PartieBlock> partie,
						  VoxelShape forme, VoxelShape formePartie) {
		super(proprietes);
		this.partie = partie;
		// Les formes sont données pour le placement nord.
		formes = tournees(forme);
		formesPartie = tournees(formePartie);
		// The default state faces north, which matches the orientation the shapes are given in.
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
		constructeur.m_61104_(FACING);
	}

	/** Direction de la partie d'un meuble à ce placement. */
	public static Direction versLaPartie(BlockState etat) {
		// The part sits a clockwise quarter turn from FACING: furniture facing north has its part
		// to the east.
		return etat.m_61143_(FACING).m_122428_();
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext contexte) {
		// FACING is the opposite of the player's horizontal look, so the front of the furniture
		// faces the player.
		BlockState pose = m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
		// Returning null cancels the placement when the block where the part would go cannot be
		// replaced in this context.
		if (!contexte.m_43725_().m_8055_(contexte.m_8083_().m_121945_(versLaPartie(pose))).m_60629_(contexte)) {
			return null;
		}
		return pose;
	}

	@Override
	public void m_6402_(Level monde, BlockPos pos, BlockState etat, LivingEntity poseur, ItemStack pile) {
		super.m_6402_(monde, pos, etat, poseur, pile);
		// The part is placed only on the server, and the flag-3 update in poserLaPartie carries it
		// to clients.
		if (!monde.m_5776_()) {
			poserLaPartie(monde, pos, etat);
		}
	}

	/** Pose la partie à côté du meuble, tournée vers lui. */
	public void poserLaPartie(Level monde, BlockPos pos, BlockState etat) {
		Direction vers = versLaPartie(etat);
		// The part's VERS_LE_MEUBLE is the reverse of vers, so it points back at the main block.
		monde.m_7731_(pos.m_121945_(vers), partie.get().m_49966_().m_61124_(PartieBlock.VERS_LE_MEUBLE, vers.m_122424_()), 3);
	}

	@Override
	public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
		return formes[etat.m_61143_(FACING).m_122416_()];
	}

	/** La forme de la partie selon le placement du meuble. */
	VoxelShape formePartie(BlockState meuble) {
		return formesPartie[meuble.m_61143_(FACING).m_122416_()];
	}

	@Override
	public RenderShape m_7514_(BlockState etat) {
		return RenderShape.MODEL;
	}

	protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise) {
		// At this level every click goes to poste 0.
		return travailler(etat, monde, pos, joueur, 0, vise);
	}

	protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
											  Player joueur, InteractionHand main, BlockHitResult vise) {
		return travaillerAvec(tenu, etat, monde, pos, joueur, main, 0, vise);
	}

	/** Le travail à main nue, au poste touché. */
	public abstract InteractionResult travailler(BlockState etat, Level monde, BlockPos pos, Player joueur, int poste, BlockHitResult vise);

	/** Le travail avec l'objet tenu, au poste touché. */
	public abstract ItemInteractionResult travaillerAvec(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
														 Player joueur, InteractionHand main, int poste, BlockHitResult vise);

	@Override
	public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
		// Nothing happens when the block is replaced by the same block, as in a FACING change, or
		// on the client.
		if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()) {
			BlockPos autre = pos.m_121945_(versLaPartie(etat));
			// on ne supprime la partie que si c'est bien une partie de meuble
			if (monde.m_8055_(autre).m_60734_() instanceof PartieBlock) {
				// The part is removed as a plain removal (not moving) and without drops of its
				// own.
				monde.m_7471_(autre, false);
			}
		}
		super.m_6810_(etat, monde, pos, nouvel, deplace);
	}

	@Override
	public BlockState m_6843_(BlockState etat, Rotation rotation) {
		return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState etat, Mirror miroir) {
		// Mirroring is done as the rotation that the mirror applies to FACING.
		return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
	}

	/** Les quatre rotations horizontales d'une forme donnée au nord, rangées par index horizontal. */
	public static VoxelShape[] tournees(VoxelShape nord) {
		VoxelShape[] formes = new VoxelShape[4];
		for (Direction face : Direction.Plane.HORIZONTAL) {
			// This counts clockwise quarter turns from north, with 2D values south 0, west 1,
			// north 2, east 3. So north needs 0 turns, east 1, south 2 and west 3.
			int quarts = ((face.m_122416_() - Direction.NORTH.m_122416_()) + 4) % 4;
			VoxelShape forme = nord;
			for (int k = 0; k < quarts; k++) {
				forme = quartDeTour(forme);
			}
			formes[face.m_122416_()] = forme;
		}
		return formes;
	}

	/** Un quart de tour horaire : un point (x, z) devient (1 - z, x). */
	private static VoxelShape quartDeTour(VoxelShape forme) {
		VoxelShape[] tournee = {Shapes.m_83040_()};
		// Each box is rotated and joined to the result. A box spanning x 0 to 0.25 and z 0 to 1
		// becomes x 0 to 1 and z 0 to 0.25.
		forme.m_83286_((x0, y0, z0, x1, y1, z1) -> tournee[0] = Shapes.m_83110_(
			tournee[0], Shapes.m_83048_(1 - z1, y0, x0, 1 - z0, y1, x1)));
		return tournee[0];
	}

	// Point d'entrée du clic sur le bloc, relayé vers useItemOn et useWithoutItem.
	@Override
	public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
									 InteractionHand main, BlockHitResult vise) {
		// ItemInteractionResult.utiliser chooses between the two paths from the held item;
		// useItemOn receives the stack and the hand, while useWithoutItem receives neither.
		return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, etat, monde, pos, joueur, main, vise);
	}

	/**
	 * This gives callers outside the block the same item path that clicks take, ending in
	 * travaillerAvec with poste 0.
	 */
	public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
												Player joueur, InteractionHand main, BlockHitResult vise) {
		return useItemOn(objet, etat, monde, pos, joueur, main, vise);
	}

	/**
	 * This is the bare-hand counterpart, ending in travailler with poste 0.
	 */
	public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur,
											BlockHitResult vise) {
		return useWithoutItem(etat, monde, pos, joueur, vise);
	}
}
