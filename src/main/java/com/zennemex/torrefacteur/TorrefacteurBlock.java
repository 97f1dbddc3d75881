/*
 * Drum coffee roaster block that turns clicks into roasting steps: lighting the fire, feeding fuel
 * and green beans, loading the drum once hot, opening the door to discharge into the tray and
 * collecting cooled beans. Each action first checks the block entity's state, then on the server
 * plays a Gestes animation aimed at a model point computed by point. The state change itself runs
 * in the gesture's callback, not at click time. The ticker runs only on the server, while
 * m_214162_ draws smoke, fire and steam on the client from the same entity state.
 */
package com.zennemex.torrefacteur;

import com.zennemex.Cafe;
import com.zennemex.Gestes;
import com.zennemex.Lisible;
import com.zennemex.Torrefaction;
import com.zennemex.meuble.MeubleBlock;
import com.zennemex.meuble.PartieBlock;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Objets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Torréfacteur à tambour : bois au foyer, allumer, café vert à la trémie, charger
 * le tambour une fois chaud, ouvrir la porte au bon moment pour décharger dans le
 * bac, puis ramasser les fèves une fois refroidies.
 */
public class TorrefacteurBlock extends MeubleBlock {

    /**
     * Set to true here when the fire is started; the lighting check and the fire particles read
     * it.
     */
    public static final BooleanProperty ALLUME = BlockStateProperties.f_61443_;

    // Points de passage du geste, coordonnees locales (x, y, z — cf. point()).
    private static final float[] FOYER = {0f, 4f, -5f};
    /**
     * Through point(), {0, 24, 0} lands at the block's horizontal centre, 1.5 blocks up.
     */
    private static final float[] TREMIE = {0f, 24f, 0f};
    private static final float[] PORTE = {0f, 12f, -5f};
    /**
     * -16 pixels is one whole block along the local x axis; this point is used for the gesture on
     * clicks with place 1.
     */
    private static final float[] BAC = {-16f, 9f, -1f};

    public TorrefacteurBlock(BlockBehaviour.Properties proprietes, Supplier<? extends PartieBlock> partie) {
        super(proprietes, partie,
                Shapes.m_83124_(
                        Block.m_49796_(2, 0, 2.5, 14, 16, 15)),
                Shapes.m_83124_(
                        Block.m_49796_(1.5, 0, 0.5, 14.5, 10, 13.5)));
        // A freshly placed roaster is unlit, with every display property false or empty.
        m_49959_(this.m_49966_()
                .m_61124_(ALLUME, false)
                .m_61124_(Lisible.FOYER, false)
                .m_61124_(Lisible.CHAUD, false)
                .m_61124_(Lisible.TREMIE, false)
                .m_61124_(Lisible.GRAIN, Lisible.Grain.VIDE)
                .m_61124_(Lisible.BAC, Lisible.Bac.VIDE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        super.m_7926_(constructeur);
        constructeur.m_61104_(ALLUME, Lisible.FOYER, Lisible.CHAUD, Lisible.TREMIE,
                Lisible.GRAIN, Lisible.BAC);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new TorrefacteurBlockEntity(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat, BlockEntityType<T> type) {
        // No ticker on the client, so heating and roasting only advance on the server.
        return monde.m_5776_() ? null : m_152132_(type, Cafe.TORREFACTEUR_BE.get(),
                (niveau, position, etatBloc, entite) ->
                        TorrefacteurBlockEntity.tick(niveau, position, etatBloc, entite));
    }

    /**
     * Point de monde d'un repere LOCAL (avant du bloc au nord, unite = pixel),
     * pivote selon l'orientation.
     */
    public static Vec3 point(BlockState etat, BlockPos pos, float[] p) {
        // Pixels become block units by dividing by 16; the height is never rotated.
        double x = p[0] / 16d;
        double z = p[2] / 16d;
        Direction face = etat.m_61143_(FACING);
        double wx;
        double wz;
        // Rotation about the vertical axis: SOUTH turns half a turn, EAST and WEST a quarter turn
        // each way, and any other facing keeps the north layout. Example: FOYER {0, 4, -5} facing
        // EAST gives wx = 5/16 and wz = 0, so the point is at x + 0.8125, y + 0.25, z + 0.5.
        switch (face) {
            case SOUTH -> {
                wx = -x;
                wz = -z;
            }
            case EAST -> {
                wx = -z;
                wz = x;
            }
            case WEST -> {
                wx = z;
                wz = -x;
            }
            default -> {
                wx = x;
                wz = z;
            }
        }
        return new Vec3(pos.m_123341_() + 0.5 + wx, pos.m_123342_() + p[1] / 16d,
                pos.m_123343_() + 0.5 + wz);
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Contents drop only when the block becomes a different block, not on a state change such
        // as lighting; each non-empty stack spawns 0.8 blocks up at the centre.
        if (!etat.m_60713_(nouvel.m_60734_())
                && monde.m_7702_(pos) instanceof TorrefacteurBlockEntity t) {
            for (ItemStack reste : t.contenu()) {
                if (!reste.m_41619_()) {
                    Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 0.8,
                            pos.m_123343_() + 0.5, reste);
                }
            }
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public ItemInteractionResult travaillerAvec(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
            Player joueur, InteractionHand main, int place, BlockHitResult vise) {
        // Le geste ne se joue que cote serveur.
        if (main != InteractionHand.MAIN_HAND
                || !(monde.m_7702_(pos) instanceof TorrefacteurBlockEntity t)) {
            // Off-hand clicks and a missing entity fall through to the default block interaction.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Creative players spend nothing: items are neither shrunk nor damaged, and beans are
        // offered four at a time.
        boolean creatif = joueur.m_150110_().f_35937_;
        // Either of these two items lights the fire; an already lit roaster ignores them, and with
        // no fuel the player only gets a message.
        if (tenu.m_150930_(Items.f_42409_) || tenu.m_150930_(Items.f_42613_)) {
            if (etat.m_61143_(ALLUME)) {
                return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            }
            if (t.combustible() <= 0) {
                if (!monde.m_5776_()) {
                    joueur.m_5661_(Component.m_237115_(
                            "message.morefood_coffee.torrefacteur.sans_bois"), true);
                }
                return ItemInteractionResult.sidedSuccess(monde.m_5776_());
            }
            if (!monde.m_5776_()) {
                // Only the lit property changes here; the item cost follows unless the player is
                // creative.
                monde.m_7731_(pos, etat.m_61124_(ALLUME, true), 3);
                monde.m_5594_(null, pos,
                        tenu.m_150930_(Items.f_42613_) ? SoundEvents.f_11874_ : SoundEvents.f_11942_,
                        SoundSource.BLOCKS, 1f, 1f);
                if (!creatif) {
                    // The f_42613_ item is used up one per lighting, while the other item loses
                    // one point of durability instead.
                    if (tenu.m_150930_(Items.f_42613_)) {
                        tenu.m_41774_(1);
                    } else {
                        Objets.hurtAndBreak(tenu, 1, joueur, Objets.getSlotForHand(main));
                    }
                }
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        if (tenu.m_150930_(Cafe.CAFE_VERT.get())) {
            // A full hopper is reported at once rather than playing a gesture for nothing.
            if (!t.peutVerser()) {
                if (!monde.m_5776_()) {
                    joueur.m_5661_(Component.m_237115_(
                            "message.morefood_coffee.torrefacteur.tremie_pleine"), true);
                }
                return ItemInteractionResult.sidedSuccess(monde.m_5776_());
            }
            if (!monde.m_5776_()) {
                // The gesture shows a single bean aimed at the hopper; beans are only taken when
                // its callback runs.
                Gestes.jouer(monde, t, t::changement, (ServerPlayer) joueur, "verser_tremie",
                        tenu.m_255036_(1), point(etat, pos, TREMIE), () -> {
                            // The callback re-reads the main hand, and if the player switched to a
                            // different item or stack data during the gesture, nothing is poured.
                            ItemStack encore = joueur.m_21205_();
                            if (!ItemStack.m_41656_(encore, tenu)) {
                                return;
                            }
                            // verser returns how many beans it accepted and only that many are
                            // removed: holding 3 offers min(4, 3) = 3, and if the hopper takes 2
                            // the stack drops to 1.
                            int pose = t.verser(creatif
                                    ? 4
                                    : Math.min(4, encore.m_41613_()));
                            if (!creatif) {
                                encore.m_41774_(pose);
                            }
                            monde.m_5594_(null, pos, SoundEvents.f_11994_, SoundSource.BLOCKS,
                                    0.8f, 1.4f);
                        });
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        // Fuel is any item with a smelting burn time, only on clicks with place 0, and items that
        // leave a crafting remainder are refused.
        int duree = tenu.getBurnTime(RecipeType.f_44108_);
        if (place == 0 && duree > 0 && tenu.getCraftingRemainingItem().m_41619_()) {
            if (!t.peutEnfourner(duree)) {
                if (!monde.m_5776_()) {
                    joueur.m_5661_(Component.m_237115_(
                            "message.morefood_coffee.torrefacteur.foyer_plein"), true);
                }
                return ItemInteractionResult.sidedSuccess(monde.m_5776_());
            }
            if (!monde.m_5776_()) {
                Gestes.jouer(monde, t, t::changement, (ServerPlayer) joueur, "enfourner",
                        tenu.m_255036_(1), point(etat, pos, FOYER), () -> {
                            // On rejoue la garde : la main a pu changer pendant le geste.
                            ItemStack encore = joueur.m_21205_();
                            if (!ItemStack.m_41656_(encore, tenu) || !t.peutEnfourner(duree)) {
                                return;
                            }
                            // Exactly one item is fed per gesture, whatever the stack size.
                            t.enfourner(duree);
                            if (!creatif) {
                                encore.m_41774_(1);
                            }
                            monde.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS,
                                    0.8f, 0.9f);
                        });
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public InteractionResult travailler(BlockState etat, Level monde, BlockPos pos, Player joueur, int place,
            BlockHitResult vise) {
        if (!(monde.m_7702_(pos) instanceof TorrefacteurBlockEntity t)) {
            return InteractionResult.PASS;
        }
        // The client only reports success; all checks and gestures run on the server, which is why
        // the player can be cast to ServerPlayer below.
        if (monde.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        ServerPlayer serveur = (ServerPlayer) joueur;
        if (place == 1) {
            // Le bac : il faut avoir decharge avant, et attendre que les feves aient refroidi.
            if (t.bac() == 0) {
                return InteractionResult.PASS;
            }
            // Collecting waits until refroidi reaches 1; the click is consumed so no other
            // interaction fires.
            if (t.refroidi() < 1f) {
                joueur.m_5661_(Component.m_237115_(
                        "message.morefood_coffee.torrefacteur.brulant"), true);
                return InteractionResult.CONSUME;
            }
            Gestes.jouer(monde, t, t::changement, serveur, "ramasser", ItemStack.f_41583_,
                    point(etat, pos, BAC), () -> {
                        ItemStack pris = t.prendre();
                        // Beans that do not fit in the inventory are dropped at the player rather
                        // than lost.
                        if (!joueur.m_150109_().m_150079_(pris)) {
                            joueur.m_36176_(pris, false);
                        }
                        monde.m_5594_(null, pos, SoundEvents.f_11993_, SoundSource.BLOCKS,
                                0.7f, 1.5f);
                    });
            return InteractionResult.CONSUME;
        }
        // Sneaking opens the door, which needs a loaded drum, a roast at least at PREMIER_CRAC and
        // an empty tray, checked in that order.
        if (joueur.m_6144_()) {
            if (t.tambour() == 0) {
                return InteractionResult.PASS;
            }
            if (t.avance() < Torrefaction.PREMIER_CRAC) {
                joueur.m_5661_(Component.m_237115_(
                        "message.morefood_coffee.torrefacteur.trop_tot"), true);
                return InteractionResult.CONSUME;
            }
            if (t.bac() > 0) {
                joueur.m_5661_(Component.m_237115_(
                        "message.morefood_coffee.torrefacteur.bac_plein"), true);
                return InteractionResult.CONSUME;
            }
            Gestes.jouer(monde, t, t::changement, serveur, "ouvrir_porte", ItemStack.f_41583_,
                    point(etat, pos, PORTE), () -> {
                        // The message is built before decharger runs, so it names the roast level
                        // of the beans being discharged.
                        joueur.m_5661_(Component.m_237110_(
                                "message.morefood_coffee.torrefacteur.decharge",
                                nom(t.avance())), true);
                        t.decharger();
                        monde.m_5594_(null, pos, SoundEvents.f_12012_, SoundSource.BLOCKS,
                                0.8f, 1.1f);
                        monde.m_5594_(null, pos, SoundEvents.f_11994_, SoundSource.BLOCKS,
                                1f, 1.3f);
                    });
            return InteractionResult.CONSUME;
        }
        // Loading an empty drum from a non-empty hopper is refused below CHARGE_MIN, and the
        // message gives both the current and the required heat, rounded.
        if (t.tambour() == 0 && t.tremie() > 0) {
            if (t.chaleur() < TorrefacteurBlockEntity.CHARGE_MIN) {
                joueur.m_5661_(Component.m_237110_(
                        "message.morefood_coffee.torrefacteur.froid",
                        Math.round(t.chaleur()), Math.round(TorrefacteurBlockEntity.CHARGE_MIN)), true);
                return InteractionResult.CONSUME;
            }
            Gestes.jouer(monde, t, t::changement, serveur, "tirer", ItemStack.f_41583_,
                    point(etat, pos, TREMIE), () -> {
                        t.charger();
                        monde.m_5594_(null, pos, SoundEvents.f_12012_, SoundSource.BLOCKS,
                                0.6f, 1.4f);
                        monde.m_5594_(null, pos, SoundEvents.f_11994_, SoundSource.BLOCKS,
                                0.9f, 1.2f);
                    });
            return InteractionResult.CONSUME;
        }
        // With a loaded drum and no sneaking, a plain click probes the roast and reports its level
        // and heat.
        if (t.tambour() > 0) {
            Gestes.jouer(monde, t, t::changement, serveur, "sonde", ItemStack.f_41583_,
                    point(etat, pos, PORTE), () -> joueur.m_5661_(Component.m_237110_(
                            "message.morefood_coffee.torrefacteur.sonde",
                            nom(t.avance()), Math.round(t.chaleur())), true));
            return InteractionResult.CONSUME;
        }
        // Fallback status also covers an empty drum with an empty hopper; the fuel figure is
        // combustible() / 20 with integer division, so 399 shows as 19.
        joueur.m_5661_(Component.m_237110_("message.morefood_coffee.torrefacteur.etat",
                Math.round(t.chaleur()), t.combustible() / 20, t.tremie()), true);
        return InteractionResult.CONSUME;
    }

    /** Nom communique d'une avancee. */
    static Component nom(float avance) {
        // Thresholds are tested in ascending order: below 0.22 "vert", below 0.42 "jaune", then
        // "brunit" up to PREMIER_CRAC, the key from Torrefaction.niveau up to BRULE, and "brule"
        // beyond. Example: 0.3 gives the key torrefaction.morefood_coffee.jaune.
        String cle;
        if (avance < 0.22f) {
            cle = "vert";
        } else if (avance < 0.42f) {
            cle = "jaune";
        } else if (avance < Torrefaction.PREMIER_CRAC) {
            cle = "brunit";
        } else if (avance < Torrefaction.BRULE) {
            cle = Torrefaction.niveau(avance).cle();
        } else {
            cle = "brule";
        }
        return Component.m_237115_("torrefaction.morefood_coffee." + cle);
    }

    @Override
    public void m_214162_(BlockState etat, Level monde, BlockPos pos, RandomSource hasard) {
        if (!(monde.m_7702_(pos) instanceof TorrefacteurBlockEntity t)) {
            return;
        }
        if (t.tambour() > 0 && t.avance() > 0.3f) {
            // Fumee de cheminee, plus dense et plus sombre a mesure que la torrefaction avance.
            Vec3 haut = point(etat, pos, new float[]{0f, 31f, 5f});
            // One puff per call, two past SECOND_CRAC, three past BRULE, where the particle type
            // also switches; each is jittered up to 0.05 block sideways and rises at 0.04 to 0.06.
            int n = t.avance() > Torrefaction.BRULE ? 3 : (t.avance() > Torrefaction.SECOND_CRAC ? 2 : 1);
            for (int k = 0; k < n; k++) {
                monde.m_7106_(t.avance() > Torrefaction.BRULE
                        ? ParticleTypes.f_123755_ : ParticleTypes.f_123777_,
                        haut.f_82479_ + (hasard.m_188500_() - 0.5) * 0.1,
                        haut.f_82480_,
                        haut.f_82481_ + (hasard.m_188500_() - 0.5) * 0.1,
                        0, 0.04 + hasard.m_188500_() * 0.02, 0);
            }
        }
        // Particules et crepitement a la gueule du foyer quand il est allume.
        if (etat.m_61143_(ALLUME) && hasard.m_188503_(3) == 0) {
            // Fire effects run on one call in three, spread up to 2 pixels either side across the
            // firebox mouth; the crackle plays on one in eight of those, about one call in 24.
            Vec3 gueule = point(etat, pos, new float[]{(hasard.m_188501_() - 0.5f) * 4f,
                    2.5f, -5.4f});
            monde.m_7106_(ParticleTypes.f_175834_, gueule.f_82479_, gueule.f_82480_,
                    gueule.f_82481_, 0, 0.005, 0);
            if (hasard.m_188503_(8) == 0) {
                monde.m_7785_(gueule.f_82479_, gueule.f_82480_, gueule.f_82481_,
                        SoundEvents.f_11907_, SoundSource.BLOCKS, 0.6f, 1f, false);
            }
        }
        // Le bac fume tant que les feves n'ont pas refroidi.
        if (t.bac() > 0 && t.refroidi() < 1f && hasard.m_188501_() < 0.6f - t.refroidi() * 0.5f) {
            // Puffs spread up to 4.5 pixels either way around the BAC point, one pixel above it.
            Vec3 bac = point(etat, pos, new float[]{-16f + (hasard.m_188501_() - 0.5f) * 9f,
                    10f, -1f + (hasard.m_188501_() - 0.5f) * 9f});
            monde.m_7106_(ParticleTypes.f_123796_, bac.f_82479_, bac.f_82480_, bac.f_82481_,
                    0, 0.03, 0);
        }
    }
}
