/*
 * Runs an espresso machine block whose working state (water, boiler heat, filter, cup, extraction)
 * lives in a MachineBlockEntity that ticks only on the server. Clicks enter through m_6227_ and
 * are split between useItemOn for a held item and useWithoutItem for an empty hand. Each action
 * first checks its preconditions at once and answers with a message if they fail. On the server it
 * then plays a gesture toward a point on the machine, and the real change runs in a callback when
 * the gesture ends. That callback re-checks the held item or the machine, since either may have
 * changed during the gesture. The block also feeds the water level to comparators, drops its
 * contents when broken, and shows steam after frothing.
 */
package com.zennemex.espresso;

import com.zennemex.Boisson;
import com.zennemex.Cafe;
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
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * La machine à espresso.
 *
 *  - Seau d'eau : remplir le réservoir.
 *  - Porte-filtre tassé : l'enclencher sur le groupe. Tasse : la poser sur la grille.
 *  - Pichet de lait / chocolat : le mousser à la buse vapeur ; pichet mousseux / chaud : le verser
 *    dans la tasse.
 *  - Main vide : extraire (court, puis allonger) ; accroupi, reprendre la tasse puis le porte-filtre.
 */
public class MachineBlock extends BaseEntityBlock implements Utilisable {

    /**
     * Set once at placement and used as the index into FORMES, so the hit shape turns with the
     * machine.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Le corps de la machine, tourné selon la face. */
    private static final VoxelShape[] FORMES = MeubleBlock.tournees(
            Block.m_49796_(1.5, 0, 1, 14.5, 15, 15));

    /** Points (x, y, z) visés par les gestes, relatifs au bloc. */
    static final float[] GROUPE    = {0, 9, -5};
    /**
     * The cup grid sits 6 units straight below the group head, with the same x and z. Like the
     * other points, it is turned into a world position by TorrefacteurBlock.point together with
     * the block state and position.
     */
    static final float[] GRILLE    = {0, 3, -5};
    static final float[] BUSE      = {-6.8f, 5, -4.5f};
    static final float[] BOUTON    = {3.6f, 8, -4.3f};
    static final float[] RESERVOIR = {0, 15, 3};

    public MachineBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // The default state is a cold machine facing north, with no filter, no cup and no
        // extraction running. Every property set here must also be added in m_7926_, or building
        // the default state fails.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(Lisible.CHAUDE, false)
                .m_61124_(Lisible.FILTRE, Lisible.Filtre.AUCUN)
                .m_61124_(Lisible.TASSE, Lisible.Tasse.AUCUNE)
                .m_61124_(Lisible.EXTRACTION, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        // These five properties make up the whole block state, so filter, cup, heat and extraction
        // can change the model without any help from the block entity.
        constructeur.m_61104_(FACING, Lisible.CHAUDE, Lisible.FILTRE, Lisible.TASSE, Lisible.EXTRACTION);
    }

    // — Sortie comparateur : le niveau d'eau du réservoir ———————————————

    @Override
    public boolean m_7278_(BlockState etat) { return true; }

    /** Niveau d'eau du réservoir, plafonné à 15. */
    @Override
    public int m_6782_(BlockState etat, Level monde, BlockPos pos) {
        // The comparator signal range stops at 15, so a water level of 20 reads as 15. A missing
        // or different block entity gives 0.
        return monde.m_7702_(pos) instanceof MachineBlockEntity machine ? Math.min(15, machine.eau()) : 0;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        // The machine faces the opposite way to the placing player's horizontal direction, so its
        // front looks back at them.
        return m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        // The facing gives a number that selects the matching rotated copy of the body shape built
        // by MeubleBlock.tournees.
        return FORMES[etat.m_61143_(FACING).m_122416_()];
    }

    @Override
    public RenderShape m_7514_(BlockState etat) { return RenderShape.MODEL; }

    // — L'horloge interne ——————————————————————————————————————————

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new MachineBlockEntity(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat, BlockEntityType<T> type) {
        // On the client no ticker is returned, so MachineBlockEntity.tick only runs on the server.
        // It is attached only when the entity type matches Cafe.MACHINE_BE.
        return monde.m_5776_() ? null
                : m_152132_(type, Cafe.MACHINE_BE.get(),
                (niveau, position, etatBloc, entite) -> MachineBlockEntity.tick(niveau, position, etatBloc, entite));
    }

    // — Casse : le contenu de la machine est rendu.
    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Contents drop only when the block becomes a different block. A change of state within
        // the same block, such as setting a cup down, keeps them.
        if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof MachineBlockEntity machine) {
            for (ItemStack reste : machine.contenu()) {
                if (!reste.m_41619_()) {
                    // Each non-empty stack is spilled from the centre of the block, 0.6 above its
                    // base.
                    Containers.m_18992_(monde, pos.m_123341_() + 0.5, pos.m_123342_() + 0.6, pos.m_123343_() + 0.5, reste);
                }
            }
        }
        // The parent call comes last, so the block entity is still there to be read while the
        // drops are made.
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    // — Le toucher ——————————————————————————————————————————————————

    private static void message(Level monde, Player joueur, String cle, Object... valeurs) {
        // The key is message.morefood_coffee.machine. followed by cle, with valeurs as its
        // arguments. Nothing is sent from the client side, so a message is not shown twice.
        if (!monde.m_5776_()) joueur.m_5661_(Component.m_237110_("message.morefood_coffee.machine." + cle, valeurs), true);
    }

    /** Fait jouer au joueur un geste vers le point {@code ou} de la machine ; {@code effet} s'applique
     *  à l'issue du geste. */
    private static void geste(Level monde, BlockState etat, BlockPos pos, MachineBlockEntity machine, Player joueur,
                              String geste, ItemStack tenu, float[] ou, Runnable effet) {
        // The cast to ServerPlayer holds because every caller reaches this point only on the
        // server. machine::changement is handed to Gestes.jouer along with the machine.
        Gestes.jouer(monde, machine, machine::changement, (ServerPlayer) joueur, geste, tenu,
                TorrefacteurBlock.point(etat, pos, ou), effet);
    }

    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
                                              Player joueur, InteractionHand main, BlockHitResult visee) {
        // Clicks with the off hand, or on a block without this entity, fall back to default
        // handling.
        if (main != InteractionHand.MAIN_HAND || !(monde.m_7702_(pos) instanceof MachineBlockEntity machine)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        boolean client = monde.m_5776_();
        // Captured at click time and used only by the bucket and cup callbacks, to leave a
        // creative player's held item as it was.
        boolean creatif = joueur.m_150110_().f_35937_;

        // — seau d'eau : remplir le réservoir (on reçoit le seau vide).
        if (tenu.m_150930_(Items.f_42447_)) {
            // With a full tank the click still reports success, so nothing else runs after it.
            if (machine.eau() >= MachineBlockEntity.EAU_MAX) {
                message(monde, joueur, "eau_pleine");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                // The gesture is shown with a copy of the bucket. At the end, the tank fills only
                // if the player still holds a water bucket, and that bucket is then swapped for an
                // empty one.
                geste(monde, etat, pos, machine, joueur, "verser_seau", tenu.m_41777_(), RESERVOIR, () -> {
                    if (!joueur.m_21205_().m_150930_(Items.f_42447_)) return;
                    machine.remplir();
                    if (!creatif) joueur.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));
                    monde.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.8f, 1.1f);
                });
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // — porte-filtre tassé : l'enclencher sur le groupe avec sa torréfaction.
        if (tenu.m_41720_() instanceof PorteFiltreItem pf) {
            // Only a tamped portafilter is accepted. A dosed one gives pas_tasse, and any other
            // state gives pas_de_cafe.
            if (pf.etat() != PorteFiltreItem.Etat.TASSE) {
                message(monde, joueur, pf.etat() == PorteFiltreItem.Etat.DOSE ? "pas_tasse" : "pas_de_cafe");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (machine.filtre() != MachineBlockEntity.Filtre.AUCUN) {
                message(monde, joueur, "groupe_pris");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                // The roast is read from the held stack at click time. The callback only checks
                // that the same item type is still in hand.
                Torrefaction grain = com.morecubic.port1201.Composants.get(tenu, Composants.TORREFACTION.get());
                geste(monde, etat, pos, machine, joueur, "enclencher", tenu.m_41777_(), GROUPE, () -> {
                    if (joueur.m_21205_().m_41720_() != pf) return;
                    machine.enclencher(grain);
                    // One portafilter leaves the hand, even for a creative player.
                    joueur.m_21205_().m_41774_(1);
                    monde.m_5594_(null, pos, SoundEvents.f_12011_, SoundSource.BLOCKS, 0.6f, 1.6f);
                });
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // — tasse : la poser sur la grille.
        if (tenu.m_150930_(Cafe.TASSE.get())) {
            if (machine.tasse() != null) {
                message(monde, joueur, "grille_prise");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                // The gesture shows a single cup. At the end the cup is set down only if one is
                // still held and the grid is still empty, since another player may have filled it.
                geste(monde, etat, pos, machine, joueur, "poser_tasse", tenu.m_255036_(1), GRILLE, () -> {
                    if (!joueur.m_21205_().m_150930_(Cafe.TASSE.get()) || machine.tasse() != null) return;
                    machine.poserTasse();
                    if (!creatif) joueur.m_21205_().m_41774_(1);
                    monde.m_5594_(null, pos, SoundEvents.f_271339_, SoundSource.BLOCKS, 0.6f, 1.6f);
                });
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // — pichet de lait / chocolat : le mousser à la buse vapeur.
        boolean lait = tenu.m_150930_(Cafe.PICHET_LAIT.get());
        boolean chocolat = tenu.m_150930_(Cafe.PICHET_CHOCOLAT.get());
        if (lait || chocolat) {
            // The heat is shown as a percentage. If chauffe returned 0.437, the message would get
            // 44.
            if (!machine.chaude()) {
                message(monde, joueur, "froide", Math.round(machine.chauffe() * 100));
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                // The steam starts at the click, not at the end of the gesture. m_214162_ draws it
                // for 50 ticks counted from debutVapeur.
                machine.vapeur();                    // la vapeur part dès le début du geste
                monde.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.35f, 0.6f);
                geste(monde, etat, pos, machine, joueur, "mousser", tenu.m_41777_(), BUSE, () -> {
                    // The held stack is compared with the one from click time. The flag lait,
                    // taken at the click, decides whether it becomes frothed milk or hot
                    // chocolate.
                    if (!ItemStack.m_41656_(joueur.m_21205_(), tenu)) return;   // pichet changé entre-temps
                    joueur.m_21008_(InteractionHand.MAIN_HAND,
                            new ItemStack(lait ? Cafe.PICHET_LAIT_MOUSSE.get() : Cafe.PICHET_CHOCOLAT_CHAUD.get()));
                    monde.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.3f, 1.8f);
                });
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // — pichet de lait mousseux / chocolat chaud : le verser dans la tasse de la grille.
        boolean mousse = tenu.m_150930_(Cafe.PICHET_LAIT_MOUSSE.get());
        boolean chaud = tenu.m_150930_(Cafe.PICHET_CHOCOLAT_CHAUD.get());
        if (mousse || chaud) {
            // Frothed milk needs an espresso already in the cup, and hot chocolate needs an empty
            // cup. For example, ESPRESSO plus frothed milk gives CAPPUCCINO, and VIDE plus hot
            // chocolate gives CHOCOLAT. Neither can be poured while an extraction is running.
            Boisson attendue = mousse ? Boisson.ESPRESSO : Boisson.VIDE;
            if (machine.tasse() != attendue || machine.extraction() != 0) {
                message(monde, joueur, mousse ? "lait_sans_espresso" : "chocolat_sans_tasse");
                return ItemInteractionResult.sidedSuccess(client);
            }
            if (!client) {
                geste(monde, etat, pos, machine, joueur, "verser_lait", tenu.m_41777_(), GRILLE, () -> {
                    // At the end only the pitcher and the cup contents are checked again. The
                    // empty pitcher then goes back into the hand.
                    if (!ItemStack.m_41656_(joueur.m_21205_(), tenu) || machine.tasse() != attendue) return;
                    machine.verser(mousse ? Boisson.CAPPUCCINO : Boisson.CHOCOLAT);
                    joueur.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Cafe.PICHET.get()));
                    monde.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.4f, 1.8f);
                });
            }
            return ItemInteractionResult.sidedSuccess(client);
        }

        // Any other held item is not handled here and is passed on.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /** main vide : reprendre la tasse, retirer le porte-filtre, ou extraire (court, puis allonger). */
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult visee) {
        if (!(monde.m_7702_(pos) instanceof MachineBlockEntity machine)) return InteractionResult.PASS;
        // On the client the click is accepted at once, and every decision below is made on the
        // server.
        if (monde.m_5776_()) return InteractionResult.SUCCESS;   // les gestes se jouent côté serveur

        // a. une extraction tourne déjà : rien ne se déclenche
        if (machine.extraction() != 0) return InteractionResult.CONSUME;

        // b. accroupi → retirer la tasse de la grille, sinon le porte-filtre du groupe.
        if (joueur.m_6144_()) {
            // When sneaking, the cup comes off before the portafilter. The filter can only be
            // taken out once the grid is empty.
            if (machine.tasse() != null) {
                geste(monde, etat, pos, machine, joueur, "prendre_tasse", ItemStack.f_41583_, GRILLE, () -> {
                    ItemStack objet = machine.prendreTasse();
                    // Whatever the inventory cannot take is dropped by the player.
                    if (!joueur.m_150109_().m_150079_(objet)) joueur.m_36176_(objet, false);
                    monde.m_5594_(null, pos, SoundEvents.f_271339_, SoundSource.BLOCKS, 0.5f, 1.8f);
                });
                return InteractionResult.CONSUME;
            }
            if (machine.filtre() != MachineBlockEntity.Filtre.AUCUN) {
                geste(monde, etat, pos, machine, joueur, "deverrouiller", ItemStack.f_41583_, GROUPE, () -> {
                    ItemStack filtre = machine.deverrouiller();
                    if (!joueur.m_150109_().m_150079_(filtre)) joueur.m_36176_(filtre, false);
                    monde.m_5594_(null, pos, SoundEvents.f_12012_, SoundSource.BLOCKS, 0.6f, 1.6f);
                });
                return InteractionResult.CONSUME;
            }
            // Sneaking with nothing to take off leaves the click unhandled.
            return InteractionResult.PASS;   // accroupi et rien à retirer
        }

        // c. extraction : eau + chaudière chaude + filtre et tasse prêts
        if (machine.eau() == 0) {
            // The checks run in order: water first, then heat. An empty, cold machine reports only
            // the missing water.
            message(monde, joueur, "sans_eau");
            return InteractionResult.CONSUME;
        }
        if (!machine.chaude()) {
            message(monde, joueur, "froide", Math.round(machine.chauffe() * 100));
            return InteractionResult.CONSUME;
        }
        // 1 : extraire, 2 : allonger, 0 : rien de possible
        int sorte = machine.peutExtraire() ? 1 : machine.peutAllonger() ? 2 : 0;
        // A fresh extraction takes priority over lengthening. When neither is possible, a tamped
        // filter with no cup gives sans_tasse, and every other case gives pas_pret.
        if (sorte == 0) {
            boolean sansTasse = machine.filtre() == MachineBlockEntity.Filtre.TASSE && machine.tasse() == null;
            message(monde, joueur, sansTasse ? "sans_tasse" : "pas_pret");
            return InteractionResult.CONSUME;
        }
        // sorte is fixed at the click. The callback checks the same condition again, so a cup
        // removed during the gesture cancels the extraction.
        geste(monde, etat, pos, machine, joueur, "bouton", ItemStack.f_41583_, BOUTON, () -> {
            // revalidée à l'issue du geste : l'état a pu changer entre-temps
            if (sorte == 1 ? machine.peutExtraire() : machine.peutAllonger()) {
                // The value 1 or 2 tells the entity whether this is a fresh shot or a lengthening.
                machine.extraire(sorte);
                monde.m_5594_(null, pos, SoundEvents.f_12444_, SoundSource.BLOCKS, 0.6f, 1.4f);
            }
        });
        return InteractionResult.CONSUME;
    }

    /** Particules de vapeur à la buse pendant les 50 ticks qui suivent le début de la mousse. */
    @Override
    public void m_214162_(BlockState etat, Level monde, BlockPos pos, RandomSource hasard) {
        // Age is counted in game ticks since frothing began. If it started at tick 1000, tick 1030
        // gives an age of 30 and shows steam, while tick 1050 and any age below zero show nothing.
        if (!(monde.m_7702_(pos) instanceof MachineBlockEntity machine)) return;
        long age = monde.m_46467_() - machine.debutVapeur();
        if (age < 0 || age >= 50L) return;
        // The steam comes out slightly lower than the BUSE gesture point.
        Vec3 buse = TorrefacteurBlock.point(etat, pos, new float[]{-6.9f, 3.6f, -4.6f});
        for (int k = 0; k < 2; k++) {
            // Two particles each call rise at 0.02, with a random sideways drift of at most 0.01
            // along each horizontal axis.
            monde.m_7106_(ParticleTypes.f_123796_, buse.f_82479_, buse.f_82480_, buse.f_82481_,
                    (hasard.m_188500_() - 0.5) * 0.02, 0.02, (hasard.m_188500_() - 0.5) * 0.02);
        }
    }

    // — Passerelle du port vers l'interaction avec / sans objet ——————————————————————————————
    @Override public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, InteractionHand main, BlockHitResult visee) {
        // The raw click is handed to ItemInteractionResult.utiliser, which gets both handlers and
        // chooses between the held-item and empty-hand paths.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, visee);
    }
    @Override public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
            BlockPos pos, Player joueur, InteractionHand main, BlockHitResult visee) {
        // Required by Utilisable; forwards straight to useItemOn.
        return useItemOn(objet, etat, monde, pos, joueur, main, visee);
    }
    @Override public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
            Player joueur, BlockHitResult visee) {
        // Required by Utilisable; forwards straight to useWithoutItem.
        return useWithoutItem(etat, monde, pos, joueur, visee);
    }
}
