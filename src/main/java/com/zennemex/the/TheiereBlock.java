/*
 * Defines a teapot block with a facing, a burner flag and four display properties, and hands its
 * contents to TheiereBlockEntity, which ticks only where the level is not client-side. A main-hand
 * click with an item is checked in a fixed order: lighter, water bucket, tea leaves, then cup, and
 * each first asks the entity whether the action is possible and messages the player if not. On the
 * server, filling, brewing and serving are not done at once but passed to Gestes.jouer as a
 * callback that re-checks the hand and the pot. An empty-handed click empties the pot, puts out
 * the burner or reports the state.
 */
package com.zennemex.the;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
import com.zennemex.Gestes;
import com.zennemex.Lisible;
import com.zennemex.torrefacteur.TorrefacteurBlock;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Objets;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TheiereBlock extends BaseEntityBlock implements Utilisable {

    public static final DirectionProperty FACING   = BlockStateProperties.f_61374_;
    public static final BooleanProperty   ALLUME   = BlockStateProperties.f_61443_;

    /**
     * Ten pixels square and fourteen high, centred on the block.
     */
    private static final VoxelShape FORME          = m_49796_(3, 0, 3, 13, 14, 13);
    /** Points des gestes : le dessus du couvercle et le bec. */
    private static final float[] DESSUS = { 0F, 13F, 0F };
    /**
     * Offsets go to TorrefacteurBlock.point with the state and position to get the world point of
     * a gesture; the spout sits six pixels off centre along one axis.
     */
    private static final float[] BEC    = { -6F, 8F, 0F };

    public TheiereBlock(Properties proprietes) {
        super(proprietes);
        // Default state: facing north, burner off and all four display flags false, so a fresh
        // teapot shows empty and cold.
        m_49959_(
            this.f_49792_.m_61090_()
                .m_61124_(FACING,       Direction.NORTH)
                .m_61124_(ALLUME,       false)
                .m_61124_(Lisible.EAU,      false)
                .m_61124_(Lisible.CHAUDE,   false)
                .m_61124_(Lisible.THE,      false)
                .m_61124_(Lisible.SERVABLE, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        // Every property set in the constructor must be registered here, or the default state
        // could not carry it.
        constructeur.m_61104_(FACING, ALLUME, Lisible.EAU, Lisible.CHAUDE, Lisible.THE, Lisible.SERVABLE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        // Facing comes from the placement context's direction passed through m_122424_; the other
        // properties keep their defaults.
        return this.m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        return FORME;
    }

    @Override
    public RenderShape m_7514_(BlockState etat) { return RenderShape.MODEL; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) { return new TheiereBlockEntity(pos, etat); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat, BlockEntityType<T> type) {
        // No ticker on the client side, so heating and brewing move forward only in the server's
        // entity.
        return monde.m_5776_() ? null : m_152132_(type, Cafe.THEIERE_BE.get(),
            (niveau, position, etatBloc, entite) -> TheiereBlockEntity.tick(niveau, position, etatBloc, entite));
    }

    private static void message(Level monde, Player joueur, String cle, Object... valeurs) {
        // Messages are sent only when the level is not client-side; the key suffix is added to a
        // fixed prefix and any values become arguments.
        if (!monde.m_5776_()) joueur.m_5661_(Component.m_237110_("message.morefood_coffee.theiere." + cle, valeurs), true);
    }

    protected ItemInteractionResult useItemOn(
        ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
        Player joueur, InteractionHand main, BlockHitResult visee
    ) {
        // Off-hand clicks and positions without a teapot entity fall through to default handling.
        if (main != InteractionHand.MAIN_HAND || !(monde.m_7702_(pos) instanceof TheiereBlockEntity t)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        boolean client  = monde.m_5776_();
        boolean creatif = joueur.m_150110_().f_35937_;

        // --- Briquet : allume le réchaud
        if (tenu.m_150930_(Items.f_42409_)) {
            // An already lit burner lets the click go on as a default interaction instead of
            // lighting again.
            if (etat.m_61143_(ALLUME)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            if (!client) {
                monde.m_7731_(pos, etat.m_61124_(ALLUME, true), 3);
                monde.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 0.8F, 1.2F);
                // Creative players keep the item undamaged; others lose one point of durability.
                if (!creatif) Objets.hurtAndBreak(tenu, 1, joueur, Objets.getSlotForHand(main));
            }
            // Both sides report success; only the server changed the block and played the sound.
            return ItemInteractionResult.sidedSuccess(client);
        }

        // --- Seau d'eau : remplit la théière
        if (tenu.m_150930_(Items.f_42447_)) {
            if (!t.peutRemplir()) {
                // The refusal says 'videz' when tea is still in the pot and 'pleine' otherwise.
                message(monde, joueur, t.the() != null ? "videz" : "pleine");
                return ItemInteractionResult.sidedSuccess(client);
            }
            // On the server the fill waits for the gesture's callback; the copied stack is what
            // the gesture shows, and the entity's changement is passed along as a supplier.
            if (!client) Gestes.jouer(monde, t, t::changement, (ServerPlayer) joueur,
                "verser_seau", tenu.m_41777_(), TorrefacteurBlock.point(etat, pos, DESSUS), () -> {
                // La main peut avoir changé pendant le geste.
                if (!joueur.m_21205_().m_150930_(Items.f_42447_)) return;
                t.remplir();
                // Players not in creative have the held stack replaced by Items.f_42446_.
                if (!creatif) joueur.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
                monde.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.7F, 1.3F);
            });
            return ItemInteractionResult.sidedSuccess(client);
        }

        // --- Feuilles de thé : lancent l'infusion
        Boisson sorte = tenu.m_150930_(Cafe.THE_VERT.get()) ? Boisson.THE_VERT
            : tenu.m_150930_(Cafe.THE_NOIR.get()) ? Boisson.THE_NOIR : null;
        // Only the green and black tea items start brewing; any other item skips this branch.
        if (sorte != null) {
            if (!t.peutInfuser()) {
                // The refusal says 'sans_eau' when there is no water and 'deja' otherwise.
                message(monde, joueur, t.eau() == 0 ? "sans_eau" : "deja");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) Gestes.jouer(monde, t, t::changement, (ServerPlayer) joueur,
                "verser_tremie", tenu.m_255036_(1), TorrefacteurBlock.point(etat, pos, DESSUS), () -> {
                // Stops if the hand no longer holds the same item or the pot can no longer brew,
                // for instance when another brew began during the gesture.
                if (!joueur.m_21205_().m_150930_(tenu.m_41720_()) || !t.peutInfuser()) return;
                t.infuser(sorte);
                // One leaf is taken from whatever stack is in the main hand when the callback
                // runs, not from the stack clicked with.
                if (!creatif) joueur.m_21205_().m_41774_(1);
                monde.m_5594_(null, pos, SoundEvents.f_144057_, SoundSource.BLOCKS, 0.6F, 1.4F);
            });
            return ItemInteractionResult.sidedSuccess(client);
        }

        // --- Tasse : servir le thé
        if (tenu.m_150930_(Cafe.TASSE.get())) {
            if (!t.peutServir()) {
                // Message choice: no tea gives 'sans_eau' or 'sans_the', heat below INFUSE_DES
                // gives 'froide' with the rounded heat, and otherwise 'infuse' shows brewing as a
                // percentage of SERVABLE, so an infusion at half of SERVABLE shows 50.
                if (t.the() == null) message(monde, joueur, t.eau() == 0 ? "sans_eau" : "sans_the");
                else if (t.chaleur() < TheiereBlockEntity.INFUSE_DES) message(monde, joueur, "froide", Math.round(t.chaleur()));
                else message(monde, joueur, "infuse",
                    Math.round(t.infusion() / TheiereBlockEntity.SERVABLE * 100.0F));
                return ItemInteractionResult.sidedSuccess(client);
            }
            // This gesture aims at the spout point rather than the lid.
            if (!client) Gestes.jouer(monde, t, t::changement, (ServerPlayer) joueur,
                "servir", tenu.m_255036_(1), TorrefacteurBlock.point(etat, pos, BEC), () -> {
                // The same re-check as for brewing: the cup must still be in hand and the pot
                // still servable.
                if (!joueur.m_21205_().m_150930_(Cafe.TASSE.get()) || !t.peutServir()) return;
                ItemStack servie = t.servir();
                if (!creatif) joueur.m_21205_().m_41774_(1);
                // If the inventory call returns false, the served stack is passed to m_36176_
                // instead.
                if (!joueur.m_150109_().m_150079_(servie)) joueur.m_36176_(servie, false);
                monde.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.4F, 1.9F);
            });
            return ItemInteractionResult.sidedSuccess(client);
        }

        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(
        BlockState etat, Level monde, BlockPos pos,
        Player joueur, BlockHitResult visee
    ) {
        if (!(monde.m_7702_(pos) instanceof TheiereBlockEntity t)) return InteractionResult.PASS;

        if (joueur.m_6144_()) {
            // This branch empties the pot; with no water and no tea there is nothing to empty, so
            // it passes.
            if (t.eau() == 0 && t.the() == null) return InteractionResult.PASS;
            if (!monde.m_5776_()) {
                t.vider();
                monde.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.6F, 1.0F);
            }
            return InteractionResult.m_19078_(monde.m_5776_());
        }

        // A lit burner is put out by an empty-handed click; the pot's contents are untouched.
        if (etat.m_61143_(ALLUME)) {
            if (!monde.m_5776_()) {
                monde.m_7731_(pos, etat.m_61124_(ALLUME, false), 3);
                monde.m_5594_(null, pos, SoundEvents.f_144098_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            return InteractionResult.m_19078_(monde.m_5776_());
        }
        // Otherwise the click reports the water amount and the heat rounded to a whole number.
        message(monde, joueur, "etat", t.eau(), Math.round(t.chaleur()));
        return InteractionResult.m_19078_(monde.m_5776_());
    }

    @Override
    public void m_214162_(BlockState etat, Level monde, BlockPos pos, RandomSource hasard) {
        if (!(monde.m_7702_(pos) instanceof TheiereBlockEntity t)) return;

        // About one call in four while lit, a particle appears at the wick point.
        if (etat.m_61143_(ALLUME) && hasard.m_188503_(4) == 0) {
            Vec3 meche = TorrefacteurBlock.point(etat, pos, new float[]{ 0F, 2.6F, 0F });
            monde.m_7106_(ParticleTypes.f_175834_, meche.f_82479_, meche.f_82480_, meche.f_82481_, 0, 0, 0);
        }
        // With water and heat above 85, about one call in three sends a particle from near the
        // spout with a small upward speed of 0.02.
        if (t.eau() > 0 && t.chaleur() > 85.0F && hasard.m_188503_(3) == 0) {
            Vec3 bec = TorrefacteurBlock.point(etat, pos, new float[]{ -6.2F, 10.8F, 0F });
            monde.m_7106_(ParticleTypes.f_123796_, bec.f_82479_, bec.f_82480_, bec.f_82481_, 0, 0.02, 0);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur, InteractionHand main, BlockHitResult visee) {
        // Routes the generic use call through ItemInteractionResult.utiliser, which receives both
        // handlers.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem, etat, monde, pos, joueur, main, visee);
    }

    /**
     * Entry point for the Utilisable interface; it runs the same item handler as the normal use
     * path.
     */
    @Override public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos, Player joueur, InteractionHand main, BlockHitResult visee) {
        return useItemOn(objet, etat, monde, pos, joueur, main, visee);
    }

    /**
     * Empty-hand entry point for Utilisable, sharing useWithoutItem with the normal path.
     */
    @Override public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult visee) {
        return useWithoutItem(etat, monde, pos, joueur, visee);
    }
}
