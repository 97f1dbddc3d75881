/*
 * Drying-rack block whose contents live in a SechoirBlockEntity. A main-hand click with coffee
 * cherries or tea leaves, recognised by tag, spreads up to four of them. An empty-hand click rakes
 * them and shows their progress, and a sneaking empty-hand click collects them. Each action is a
 * named gesture played through Gestes.jouer, with the real change made in a callback on the server
 * while the client only returns success. The ticker exists only on the server, and the rack's
 * contents spill out when it is replaced by another block.
 */
package com.zennemex.sechoir;

import com.zennemex.Cafe;
import com.zennemex.Etiquettes;
import com.zennemex.Gestes;
import com.zennemex.Lisible;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Le séchoir : on y etale (main principale) les cerises de cafe ou les
 * feuilles de the ; on les ratisse (main vide) pour les retourner, et on les
 * ramasse (accroupi).
 */
public class SechoirBlock extends BaseEntityBlock implements Utilisable {

    // Plateau de 9,5 a 12 px sur toute l'emprise ; quatre pieds d'1,5 px de cote.
    private static final VoxelShape FORME = Shapes.m_83124_(
        Block.m_49796_(0.0, 9.5, 0.0, 16.0, 12.0, 16.0),
        Block.m_49796_(0.5, 0.0, 0.5, 2.0, 9.5, 2.0),
        Block.m_49796_(14.0, 0.0, 0.5, 15.5, 9.5, 2.0),
        Block.m_49796_(0.5, 0.0, 14.0, 2.0, 9.5, 15.5),
        Block.m_49796_(14.0, 0.0, 14.0, 15.5, 9.5, 15.5)
    );

    /** Hauteur du treillis, en pixels. */
    public static final float FILET = 10.5f;

    /**
     * Spills the stored stack 0.8 above the block base, but only when the block itself is
     * replaced, not on a change of its own state; the block entity must still be readable here, so
     * this runs before super.
     */
    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean bouge) {
        if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof SechoirBlockEntity sechoir) {
            ItemStack contenu = sechoir.contenu();
            if (!contenu.m_41619_()) {
                Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 0.8,
                    pos.m_123343_() + 0.5, contenu);
            }
        }
        super.m_6810_(etat, monde, pos, nouvel, bouge);
    }

    /**
     * Creative players always spread the full 4; others spread at most what they hold.
     */
    private static final int POIGNEES = 4; // nombre d'objets etales par geste

    public SechoirBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        m_49959_(f_49792_.m_61090_()
            .m_61124_(Lisible.CONTENU, Lisible.Contenu.VIDE)
            .m_61124_(Lisible.PRET, false)
            .m_61124_(Lisible.NOIR, false));
    }

    /**
     * CONTENU, PRET and NOIR must be registered here for the constructor's defaults (empty, not
     * ready, not black) to be valid.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(Lisible.CONTENU, Lisible.PRET, Lisible.NOIR);
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        return FORME;
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new SechoirBlockEntity(pos, etat);
    }

    /**
     * On the client no ticker is returned; on the server SechoirBlockEntity.tick runs only for
     * entities whose type matches Cafe.SECHOIR_BE.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat, BlockEntityType<T> type) {
        return monde.m_5776_()
            ? null
            : m_152132_(type, Cafe.SECHOIR_BE.get(), (niveau, position, blocEtat, entite) ->
            SechoirBlockEntity.tick(niveau, position, blocEtat, entite));
    }

    /**
     * The height 0.65625 is 10.5/16, which puts the gesture target on the mesh at FILET.
     */
    private static Vec3 cible(BlockPos pos) {
        return new Vec3(
            pos.m_123341_() + 0.5, pos.m_123342_() + 0.65625, pos.m_123343_() + 0.5);
    }

    /**
     * Main principale : etaler les cerises ou les feuilles tenues, jusqu'a
     * quatre par clic.
     */
    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
                                              Player joueur, InteractionHand main, BlockHitResult visee) {
        // Cherries are checked before tea leaves; a stack in neither tag yields null and the click
        // passes.
        SechoirBlockEntity.Sorte sorte = tenu.m_204117_(Etiquettes.CERISES) ? SechoirBlockEntity.Sorte.CAFE
            : tenu.m_204117_(Etiquettes.FEUILLES_DE_THE) ? SechoirBlockEntity.Sorte.THE : null;
        // Off-hand clicks, unrecognised items and a missing block entity all fall through to
        // default interaction.
        if (main != InteractionHand.MAIN_HAND || sorte == null
            || !(monde.m_7702_(pos) instanceof SechoirBlockEntity sechoir)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Refusal picks its message from the fill level: "plein" when quantite has reached
        // CAPACITE, otherwise "melange", meaning the other sort is already on the rack. Success is
        // still returned so the click is consumed.
        if (!sechoir.peutEtaler(sorte)) {
            if (!monde.m_5776_()) {
                joueur.m_5661_(Component.m_237115_(sechoir.quantite() >= SechoirBlockEntity.CAPACITE
                    ? "message.morefood_coffee.sechoir.plein"
                    : "message.morefood_coffee.sechoir.melange"), true);
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        if (!monde.m_5776_()) {
            // Creative mode is read once, at click time, and used inside the callback.
            boolean creatif = joueur.m_150110_().f_35937_;
            Gestes.jouer(monde, sechoir, sechoir::changement, (ServerPlayer) joueur, "etaler",
                tenu.m_255036_(1), cible(pos), () -> {
                    // The main-hand stack is read again inside the callback and compared with the
                    // clicked one; if they no longer match, nothing is spread, so the stack that
                    // gets shrunk is the one the gesture began with.
                    ItemStack encore = joueur.m_21205_();
                    if (!ItemStack.m_41656_(encore, tenu)) {
                        return;
                    }
                    // For example, holding 3 cherries requests min(4, 3) = 3. The stack is then
                    // shrunk by the amount etaler reports as spread, not by the amount requested.
                    int pose = sechoir.etaler(sorte, creatif ? POIGNEES : Math.min(POIGNEES, encore.m_41613_()));
                    if (!creatif) {
                        encore.m_41774_(pose);
                    }
                    monde.m_5594_(null, pos, sorte == SechoirBlockEntity.Sorte.CAFE
                        ? SoundEvents.f_12456_ : SoundEvents.f_144057_, SoundSource.BLOCKS, 0.8f, 1.0f);
                });
        }
        return ItemInteractionResult.sidedSuccess(monde.m_5776_());
    }

    /**
     * Main vide : accroupi, ramasser la recolte ; sinon, la ratisser et
     * afficher son etat.
     */
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult visee) {
        // An empty rack or a missing block entity passes, so an empty-hand click on nothing does
        // nothing.
        if (!(monde.m_7702_(pos) instanceof SechoirBlockEntity sechoir) || sechoir.quantite() == 0) {
            return InteractionResult.PASS;
        }
        // The client stops here with SUCCESS; all gesture work below is server-only.
        if (monde.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        ServerPlayer serveur = (ServerPlayer) joueur;
        if (joueur.m_6144_()) { // accroupi : ramasser
            Gestes.jouer(monde, sechoir, sechoir::changement, serveur, "ramasser",
                ItemStack.f_41583_, cible(pos), () -> {
                // Captured before ramasser collects the contents, so that the particle burst can
                // still tell that dry coffee was taken.
                boolean cafeSec = sechoir.sorte() == SechoirBlockEntity.Sorte.CAFE && sechoir.pret();
                ItemStack rendu = sechoir.ramasser();
                // If the inventory cannot take the whole stack, it goes to the player's drop
                // instead of being lost.
                if (!joueur.m_150109_().m_150079_(rendu)) joueur.m_36176_(rendu, false);
                monde.m_5594_(null, pos, SoundEvents.f_11838_, SoundSource.BLOCKS, 0.8f, 0.9f);
                // Dry coffee gives a burst of 24 item particles, spread 0.3 horizontally and 0.05
                // vertically, with speed 0.05; this needs a ServerLevel.
                if (cafeSec && monde instanceof ServerLevel ici) {
                    ici.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42495_)),
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.75, pos.m_123343_() + 0.5,
                        24, 0.3, 0.05, 0.3, 0.05);
                }
            });
        } else { // ratisser pour retourner
            // Raking calls ratisser, plays a sound chosen by sort, and then shows the progress
            // message built by etat.
            Gestes.jouer(monde, sechoir, sechoir::changement, serveur, "ratisser",
                ItemStack.f_41583_, cible(pos), () -> {
                sechoir.ratisser();
                monde.m_5594_(null, pos, sechoir.sorte() == SechoirBlockEntity.Sorte.CAFE
                    ? SoundEvents.f_11997_ : SoundEvents.f_144058_, SoundSource.BLOCKS, 0.9f, 1.2f);
                joueur.m_5661_(etat(sechoir), true);
            });
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Builds the progress line. Coffee reports either a dry message or a drying percent whose key
     * depends on auSoleil; tea goes through drying, then oxidation, then black tea.
     */
    private static Component etat(SechoirBlockEntity sechoir) {
        // avance is capped at 1 before scaling; for example, 0.57 gives 57, and anything from 1
        // upward gives 100.
        int pourcent = Math.round(Math.min(1f, sechoir.avance()) * 100f);
        if (sechoir.sorte() == SechoirBlockEntity.Sorte.CAFE) {
            if (sechoir.pret()) {
                return Component.m_237115_("message.morefood_coffee.sechoir.cafe_sec");
            }
            return Component.m_237110_(sechoir.auSoleil()
                ? "message.morefood_coffee.sechoir.cafe"
                : "message.morefood_coffee.sechoir.cafe_ombre", pourcent);
        }
        // Le the : sechage jusqu'a 1, puis oxydation jusqu'a 2,5 (the noir).
        if (sechoir.avance() >= SechoirBlockEntity.OXYDE) {
            return Component.m_237115_("message.morefood_coffee.sechoir.the_noir");
        }
        // Tea past 1 but short of OXYDE reports oxidation instead: avance 1.75 gives round(0.75 /
        // 1.5 × 100) = 50.
        if (sechoir.avance() >= 1.0f) {
            int oxyde = Math.round((sechoir.avance() - 1.0f)
                / 1.5f * 100f);
            return Component.m_237110_("message.morefood_coffee.sechoir.the_oxyde", oxyde);
        }
        return Component.m_237110_("message.morefood_coffee.sechoir.the", pourcent);
    }

    /**
     * Hands both handlers to ItemInteractionResult.utiliser, so this older entry point and the two
     * Utilisable hooks share one implementation.
     */
    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos,
                                     Player joueur, InteractionHand main, BlockHitResult visee) {
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
            etat, monde, pos, joueur, main, visee);
    }

    /**
     * The Utilisable hooks forward directly to the same handlers that utiliser receives above.
     */
    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                                Player joueur, InteractionHand main, BlockHitResult visee) {
        return useItemOn(objet, etat, monde, pos, joueur, main, visee);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
                                            Player joueur, BlockHitResult visee) {
        return useWithoutItem(etat, monde, pos, joueur, visee);
    }
}
