/*
 * Entry point of the mod: static fields queue every block, item, block entity type and creative
 * tab on four deferred registers keyed by MODID, and the constructor attaches them to the mod
 * event bus. The class is initialised before its constructor runs, so all entries are queued
 * before BLOCS.register(bus) and its peers are called. Most cross-references between entries, such
 * as a block entity type naming its block or a drink naming its empty cup, sit inside suppliers,
 * so holders are read only when the registers build their entries. Boisson points back at the
 * drink holders to map items to drinks.
 */
package com.zennemex;

import com.zennemex.espresso.MachineBlock;
import com.zennemex.espresso.MachineBlockEntity;
import com.zennemex.espresso.MarcItem;
import com.zennemex.espresso.MoulinBlock;
import com.zennemex.espresso.MoulinBlockEntity;
import com.zennemex.espresso.PorteFiltreItem;
import com.zennemex.meuble.PartieBlock;
import com.zennemex.port.Tableaux;
import com.zennemex.sechoir.SechoirBlock;
import com.zennemex.sechoir.SechoirBlockEntity;
import com.zennemex.the.TheiereBlock;
import com.zennemex.the.TheiereBlockEntity;
import com.zennemex.torrefacteur.TorrefacteurBlock;
import com.zennemex.torrefacteur.TorrefacteurBlockEntity;
import com.morecubic.port1201.DeferredBlock;
import com.morecubic.port1201.DeferredHolder;
import com.morecubic.port1201.DeferredItem;
import com.morecubic.port1201.DeferredRegister;
import com.morecubic.port1201.Port;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Point d'entrée du module morefood_coffee : registres des blocs, objets,
 * entités de bloc et de l'onglet créatif.
 */
@Mod(Cafe.MODID)
public final class Cafe {

    /**
     * Namespace for the four registers here and the data component register in Composants;
     * translation keys elsewhere repeat it as a literal.
     */
    public static final String MODID = "morefood_coffee";

    /**
     * Each DeferredBlock below is queued here, and the matching block items are derived from those
     * holders on OBJETS.
     */
    static final DeferredRegister.Blocks BLOCS =
            DeferredRegister.createBlocks(MODID);
    static final DeferredRegister.Items OBJETS =
            DeferredRegister.createItems(MODID);
    /**
     * Each entry's supplier reads its block holder with get(), so it depends on BLOCS having
     * produced that block.
     */
    static final DeferredRegister<BlockEntityType<?>> BLOCS_ENTITES =
            DeferredRegister.create(Registries.f_256922_, MODID);
    /**
     * Private because ONGLET is the only entry registered on it.
     */
    private static final DeferredRegister<CreativeModeTab> ONGLETS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    public static final DeferredBlock<SechoirBlock> SECHOIR = BLOCS.registerBlock("sechoir",
            SechoirBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60913_(1.5F, 3.0F)
                    .m_60918_(SoundType.f_243772_)
                    .m_60955_());

    /**
     * Derived from the SECHOIR holder, so the item places exactly that block.
     */
    public static final DeferredItem<BlockItem> SECHOIR_OBJET =
            OBJETS.registerSimpleBlockItem(SECHOIR);

    /**
     * The entity type is valid only for the SECHOIR block, which is read inside the supplier
     * rather than at class initialisation.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SechoirBlockEntity>> SECHOIR_BE =
            BLOCS_ENTITES.register("sechoir",
                    () -> BlockEntityType.Builder.m_155273_(SechoirBlockEntity::new,
                            SECHOIR.get()).m_58966_(null));

    // -- Grains ----------------------------------------------------------------

    /** Grain de café vert. */
    public static final DeferredItem<Item> CAFE_VERT = OBJETS.registerSimpleItem("cafe_vert");

    /** Feuilles de thé vert et de thé noir. */
    public static final DeferredItem<Item> THE_VERT = OBJETS.registerSimpleItem("the_vert");
    /**
     * Plain items with no custom class; the tab lists both right after the green coffee.
     */
    public static final DeferredItem<Item> THE_NOIR = OBJETS.registerSimpleItem("the_noir");

    // -- Torrefacteur -------------------------------------------------------------

    /** Partie annexe du Torrefacteur. */
    public static final DeferredBlock<PartieBlock> PARTIE = BLOCS.registerBlock("partie", PartieBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(2.5F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_222994_());

    /**
     * The factory receives the PARTIE holder rather than its block, so the torrefier can resolve
     * the annex block later. The state lambda returns 11 while ALLUME is true and 0 otherwise.
     */
    public static final DeferredBlock<TorrefacteurBlock> TORREFACTEUR = BLOCS.registerBlock("torrefacteur",
            proprietes -> new TorrefacteurBlock(proprietes, PARTIE),
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60913_(3.0F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_60953_(etat -> etat.m_61143_(TorrefacteurBlock.ALLUME) ? 11 : 0)
                    .m_60999_());

    public static final DeferredItem<BlockItem> TORREFACTEUR_OBJET =
            OBJETS.registerSimpleBlockItem(TORREFACTEUR);

    /**
     * Same pattern as SECHOIR_BE: bound only to the TORREFACTEUR block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TorrefacteurBlockEntity>> TORREFACTEUR_BE =
            BLOCS_ENTITES.register("torrefacteur",
                    () -> BlockEntityType.Builder.m_155273_(TorrefacteurBlockEntity::new,
                            TORREFACTEUR.get()).m_58966_(null));

    // Les quatre degrés de torréfaction.
    public static final DeferredItem<Item> CAFE_BLOND = OBJETS.registerSimpleItem("cafe_blond");
    /**
     * Roast grains, declared and listed in the tab in the same order.
     */
    public static final DeferredItem<Item> CAFE_MEDIUM = OBJETS.registerSimpleItem("cafe_medium");
    public static final DeferredItem<Item> CAFE_CORSE = OBJETS.registerSimpleItem("cafe_corse");
    public static final DeferredItem<Item> CAFE_BRULE = OBJETS.registerSimpleItem("cafe_brule");

    // -- Moulin -------------------------------------------------------------------

    public static final DeferredBlock<MoulinBlock> MOULIN = BLOCS.registerBlock("moulin", MoulinBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283927_)
                    .m_60913_(2.5F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_60999_());

    /**
     * Block item for the grinder, derived from its holder.
     */
    public static final DeferredItem<BlockItem> MOULIN_OBJET =
            OBJETS.registerSimpleBlockItem(MOULIN);

    /**
     * Bound only to the MOULIN block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MoulinBlockEntity>> MOULIN_BE =
            BLOCS_ENTITES.register("moulin",
                    () -> BlockEntityType.Builder.m_155273_(MoulinBlockEntity::new,
                            MOULIN.get()).m_58966_(null));

    // -- Machine à espresso ---------------------------------------------------------

    public static final DeferredBlock<MachineBlock> MACHINE = BLOCS.registerBlock("machine", MachineBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(2.5F, 6.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_60999_());

    /**
     * Also used as the creative tab icon.
     */
    public static final DeferredItem<BlockItem> MACHINE_OBJET =
            OBJETS.registerSimpleBlockItem(MACHINE);

    /**
     * Bound only to the MACHINE block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MachineBlockEntity>> MACHINE_BE =
            BLOCS_ENTITES.register("machine",
                    () -> BlockEntityType.Builder.m_155273_(MachineBlockEntity::new,
                            MACHINE.get()).m_58966_(null));

    // -- Porte-filtre : un objet par état ------------------------------------------

    public static final DeferredItem<PorteFiltreItem> PORTE_FILTRE = OBJETS.registerItem("porte_filtre",
            proprietes -> new PorteFiltreItem(proprietes, PorteFiltreItem.Etat.VIDE),
            new Item.Properties().m_41487_(1));

    /**
     * One item per filter-holder state: each instance is fixed to its Etat at construction, so
     * changing state means replacing the stack's item rather than editing data on it.
     */
    public static final DeferredItem<PorteFiltreItem> PORTE_FILTRE_DOSE = OBJETS.registerItem("porte_filtre_dose",
            proprietes -> new PorteFiltreItem(proprietes, PorteFiltreItem.Etat.DOSE),
            new Item.Properties().m_41487_(1));

    public static final DeferredItem<PorteFiltreItem> PORTE_FILTRE_TASSE = OBJETS.registerItem("porte_filtre_tasse",
            proprietes -> new PorteFiltreItem(proprietes, PorteFiltreItem.Etat.TASSE),
            new Item.Properties().m_41487_(1));

    public static final DeferredItem<PorteFiltreItem> PORTE_FILTRE_MARC = OBJETS.registerItem("porte_filtre_marc",
            proprietes -> new PorteFiltreItem(proprietes, PorteFiltreItem.Etat.MARC),
            new Item.Properties().m_41487_(1));

    /**
     * Uses its own MarcItem class with default properties.
     */
    public static final DeferredItem<MarcItem> MARC = OBJETS.registerItem("marc", MarcItem::new,
            new Item.Properties());

    // -- Boissons ---------------------------------------------------------------------

    public static final DeferredItem<Item> TASSE = OBJETS.registerSimpleItem("tasse",
            new Item.Properties().m_41487_(16));

    /**
     * Each drink holder is what the matching Boisson supplier returns, so Boisson.de(Item) and
     * Boisson.objet() resolve to these items.
     */
    public static final DeferredItem<BoissonItem> ESPRESSO = boisson("espresso", Boisson.ESPRESSO);
    public static final DeferredItem<BoissonItem> ALLONGE = boisson("allonge", Boisson.ALLONGE);
    public static final DeferredItem<BoissonItem> CAPPUCCINO = boisson("cappuccino", Boisson.CAPPUCCINO);
    public static final DeferredItem<BoissonItem> CHOCOLAT_CHAUD = boisson("chocolat_chaud", Boisson.CHOCOLAT);
    public static final DeferredItem<BoissonItem> TASSE_THE_VERT = boisson("tasse_the_vert", Boisson.THE_VERT);
    public static final DeferredItem<BoissonItem> TASSE_THE_NOIR = boisson("tasse_the_noir", Boisson.THE_NOIR);

    // La tasse vide est rendue après consommation.
    private static DeferredItem<BoissonItem> boisson(String nom, Boisson boisson) {
        // The item's default food is computed with MEDIUM roast. Stacks from Boisson.tasse set
        // their own FOOD component computed for their grain. TASSE.get() runs only inside the
        // supplier.
        return OBJETS.register(nom,
                () -> new BoissonItem(new Item.Properties()
                        .m_41487_(16)
                        .m_41495_(TASSE.get())
                        .m_41489_(boisson.nourriture(Torrefaction.MEDIUM))));
    }

    // -- Pichets, théière, carnet -------------------------------------------------------

    public static final DeferredItem<Item> PICHET = OBJETS.registerSimpleItem("pichet",
            new Item.Properties().m_41487_(1));
    /**
     * Filled pitchers share one helper so they get identical properties; of these, only
     * PICHET_LAIT and PICHET_CHOCOLAT are listed in the tab.
     */
    public static final DeferredItem<Item> PICHET_LAIT = pichet("pichet_lait");
    public static final DeferredItem<Item> PICHET_LAIT_MOUSSE = pichet("pichet_lait_mousse");
    public static final DeferredItem<Item> PICHET_CHOCOLAT = pichet("pichet_chocolat");
    public static final DeferredItem<Item> PICHET_CHOCOLAT_CHAUD = pichet("pichet_chocolat_chaud");

    /**
     * Builds the same Item.Properties as PICHET for each name.
     */
    private static DeferredItem<Item> pichet(String nom) {
        return OBJETS.registerSimpleItem(nom, new Item.Properties().m_41487_(1));
    }

    /**
     * Same lit-state pattern as the torrefier, returning 7 instead of 11 while ALLUME is true.
     */
    public static final DeferredBlock<TheiereBlock> THEIERE = BLOCS.registerBlock("theiere",
            TheiereBlock::new,
            BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283832_)
                    .m_60913_(0.8F, 2.0F)
                    .m_60918_(SoundType.f_56744_)
                    .m_60955_()
                    .m_60953_(etat -> etat.m_61143_(TheiereBlock.ALLUME) ? 7 : 0));

    /**
     * Block item for the teapot, derived from its holder.
     */
    public static final DeferredItem<BlockItem> THEIERE_OBJET =
            OBJETS.registerSimpleBlockItem(THEIERE);

    /**
     * Bound only to the THEIERE block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TheiereBlockEntity>> THEIERE_BE =
            BLOCS_ENTITES.register("theiere",
                    () -> BlockEntityType.Builder.m_155273_(TheiereBlockEntity::new,
                            THEIERE.get()).m_58966_(null));

    /**
     * Registered on OBJETS with CarnetItem::new as its factory.
     */
    public static final DeferredItem<CarnetItem> CARNET = OBJETS.registerItem("carnet", CarnetItem::new,
            new Item.Properties().m_41487_(1));

    // -- Onglet créatif ------------------------------------------------------------------

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET =
            ONGLETS.register("morefood_coffee",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.morefood_coffee"))
                            .m_257737_(() -> MACHINE_OBJET.get().m_7968_())
                            .withTabsBefore(CreativeModeTabs.f_256731_)
                            .m_257501_((parametres, sortie) -> {
                                // Entries appear in the tab in call order; the calls taking an
                                // Item add the item itself, while the calls taking an ItemStack
                                // add prepared stacks from Boisson.tasse that carry components.
                                sortie.m_246326_(CARNET.get());
                                sortie.m_246326_(SECHOIR_OBJET.get());
                                sortie.m_246326_(CAFE_VERT.get());
                                sortie.m_246326_(THE_VERT.get());
                                sortie.m_246326_(THE_NOIR.get());
                                sortie.m_246326_(TORREFACTEUR_OBJET.get());
                                sortie.m_246326_(CAFE_BLOND.get());
                                sortie.m_246326_(CAFE_MEDIUM.get());
                                sortie.m_246326_(CAFE_CORSE.get());
                                sortie.m_246326_(CAFE_BRULE.get());
                                sortie.m_246326_(MOULIN_OBJET.get());
                                sortie.m_246326_(PORTE_FILTRE.get());
                                sortie.m_246326_(MACHINE_OBJET.get());
                                sortie.m_246326_(MARC.get());
                                sortie.m_246326_(TASSE.get());
                                sortie.m_246326_(PICHET.get());
                                sortie.m_246326_(PICHET_LAIT.get());
                                sortie.m_246326_(PICHET_CHOCOLAT.get());
                                // One espresso per Torrefaction value, each carrying its roast
                                // component and food scaled by that grain.
                                for (var torrefaction : Torrefaction.values()) {
                                    sortie.m_246342_(Boisson.ESPRESSO.tasse(torrefaction));
                                }
                                // Only the MEDIUM variant of these coffees is shown.
                                sortie.m_246342_(Boisson.ALLONGE.tasse(Torrefaction.MEDIUM));
                                sortie.m_246342_(Boisson.CAPPUCCINO.tasse(Torrefaction.MEDIUM));
                                // With a null grain no roast is marked, since chocolate is not a
                                // coffee, and its food ignores the grain anyway.
                                sortie.m_246342_(Boisson.CHOCOLAT.tasse(null));
                                // Placed just before the teas it serves.
                                sortie.m_246326_(THEIERE_OBJET.get());
                                // Teas use a null grain too: no roast is marked, and their effects
                                // are fixed.
                                sortie.m_246342_(Boisson.THE_VERT.tasse(null));
                                sortie.m_246342_(Boisson.THE_NOIR.tasse(null));
                            })
                            .m_257652_());

    /**
     * Runs after static initialisation, so every holder above already exists when the registers
     * are attached.
     */
    public Cafe() {
        // Mod event bus from the loading context; every registration below hangs on it.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        Tableaux.inscrire(bus);
        // Receives the bus and pairs of class names with a CLIENT marker; this class refers to
        // those classes only by these strings.
        Port.init(bus,
                new String[][]{
                        {"com.zennemex.client.CafeClient", "CLIENT"},
                        {"com.zennemex.client.EssaiBaristaDev", "CLIENT"},
                        {"com.zennemex.client.Essais", "CLIENT"},
                        {"com.zennemex.livre.LivreEssai", "CLIENT"}
                });
        // Registers are attached in this order: blocks, items, block entity types, the tab, then
        // data components.
        BLOCS.register(bus);
        OBJETS.register(bus);
        BLOCS_ENTITES.register(bus);
        ONGLETS.register(bus);
        // Registers the roast component read by Boisson.tasse and BoissonItem.
        Composants.enregistrer(bus);
    }
}
