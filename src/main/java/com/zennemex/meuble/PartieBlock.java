/*
 * Makes an invisible companion block that stands in for a neighbouring MeubleBlock. Its state
 * holds only a direction, and each shape, use, pick-block and removal request steps one block that
 * way and works on the furniture found there. The legacy use entry point and both Utilisable hooks
 * all end in useItemOn or useWithoutItem, which pass part index 1 to the furniture. When no
 * MeubleBlock sits at that position, the methods fall back to a fixed shape, a pass result or an
 * empty stack.
 */
package com.zennemex.meuble;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * La part "invisible" d'un meuble. Elle n'a pas d'apparence
 * (RenderShape.INVISIBLE), mais reprend la forme et les interactions du
 * bloc meuble voisin (cf. MeubleBlock), vers lequel pointe VERS_LE_MEUBLE.
 */
public class PartieBlock extends Block implements Utilisable {

    /**
     * Direction from this part to its furniture block; every lookup below goes through meuble(),
     * which reads it.
     */
    public static final DirectionProperty VERS_LE_MEUBLE = BlockStateProperties.f_61372_;

    /**
     * Default state points EAST; it holds only until a state with another direction is set.
     */
    public PartieBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        m_49959_(f_49792_.m_61090_()
            .m_61124_(VERS_LE_MEUBLE, Direction.EAST));
    }

    /**
     * VERS_LE_MEUBLE must be registered here, otherwise the default state set in the constructor
     * could not carry it.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(VERS_LE_MEUBLE);
    }

    /**
     * One step from pos along the stored direction; for example EAST at (10, 64, 5) gives (11, 64,
     * 5).
     */
    private static BlockPos meuble(BlockState etat, BlockPos pos) {
        return pos.m_121945_(etat.m_61143_(VERS_LE_MEUBLE));
    }

    /**
     * The neighbour is read on every call, so the outline follows the furniture's current state
     * through formePartie. Without a MeubleBlock there, a fixed shape is returned.
     */
    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        BlockState meuble = monde.m_8055_(meuble(etat, pos));
        return meuble.m_60734_() instanceof MeubleBlock bloc ? bloc.formePartie(meuble) : Shapes.m_83144_();
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Forwards an empty-hand use to the furniture at its own position with part index 1, so the
     * furniture can tell this click came from its extra part.
     */
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise) {
        BlockPos meuble = meuble(etat, pos);
        BlockState etatMeuble = monde.m_8055_(meuble);
        return etatMeuble.m_60734_() instanceof MeubleBlock bloc
            ? bloc.travailler(etatMeuble, monde, meuble, joueur, 1, vise)
            : InteractionResult.PASS;
    }

    /**
     * Same forwarding as useWithoutItem, also passing the held stack and hand; without furniture
     * it lets default block interaction run.
     */
    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        BlockPos meuble = meuble(etat, pos);
        BlockState etatMeuble = monde.m_8055_(meuble);
        return etatMeuble.m_60734_() instanceof MeubleBlock bloc
            ? bloc.travaillerAvec(tenu, etatMeuble, monde, meuble, joueur, main, 1, vise)
            : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Pick-block gives the furniture's own item, since this part has no item of its own.
     */
    @Override
    public ItemStack getCloneItemStack(BlockState etat, HitResult vise, BlockGetter monde, BlockPos pos, Player joueur) {
        BlockState meuble = monde.m_8055_(meuble(etat, pos));
        return meuble.m_60734_() instanceof MeubleBlock ? new ItemStack(meuble.m_60734_()) : ItemStack.f_41583_;
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Only when the state is replaced by a different block and only on the server, so a plain
        // state change here never tears down the furniture.
        if (!etat.m_60713_(nouvel.m_60734_()) && !monde.m_5776_()) {
            BlockPos meuble = meuble(etat, pos);
            if (monde.m_8055_(meuble).m_60734_() instanceof MeubleBlock) {
                monde.m_46961_(meuble, true);
            }
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    /**
     * Hands both handlers to ItemInteractionResult.utiliser, so this older entry point reaches the
     * same logic as the two hooks below.
     */
    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
            etat, monde, pos, joueur, main, vise);
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                                Player joueur, InteractionHand main, BlockHitResult vise) {
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
