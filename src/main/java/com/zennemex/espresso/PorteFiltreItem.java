package com.zennemex.espresso;

import com.zennemex.Cafe;
import com.zennemex.Composants;
import com.zennemex.Gestes;
import com.zennemex.Torrefaction;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Le porte-filtre tenu en main, en quatre états. Le grain qu'il porte est une composante de sa
 * pile. Au clic droit de la main principale, un porte-filtre dosé se tasse et un porte-filtre
 * plein de marc se vide.
 */
public class PorteFiltreItem extends Item {
	/**
	 * Here only DOSE turns into TASSE, and MARC into VIDE.
	 */
	public enum Etat { VIDE, DOSE, TASSE, MARC }

	private final Etat etat;

	public PorteFiltreItem(Properties proprietes, Etat etat) {
		super(proprietes);
		this.etat = etat;
	}

	public Etat etat() {
		return etat;
	}

	/** La pile dans un état, avec le grain sauf si elle est vide. */
	public static ItemStack pile(Etat etat, @Nullable Torrefaction grain) {
		// The switch covers every state, so a new state needs its own case here.
		Supplier<? extends Item> objet = switch (etat) {
			case VIDE -> Cafe.PORTE_FILTRE;
			case DOSE -> Cafe.PORTE_FILTRE_DOSE;
			case TASSE -> Cafe.PORTE_FILTRE_TASSE;
			case MARC -> Cafe.PORTE_FILTRE_MARC;
		};
		ItemStack pile = new ItemStack(objet.get());
		if (etat != Etat.VIDE && grain != null) {
			com.morecubic.port1201.Composants.set(pile, Composants.TORREFACTION.get(), grain);
		}
		return pile;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level monde, Player joueur, InteractionHand main) {
		ItemStack tenu = joueur.m_21120_(main);
		// The off hand and the VIDE and TASSE states do nothing and let other handling go on.
		if (main != InteractionHand.MAIN_HAND || (etat != Etat.DOSE && etat != Etat.MARC)) {
			return InteractionResultHolder.m_19098_(tenu);
		}
		if (!monde.m_5776_()) {
			// L'effet est appliqué par le rappel du geste, si l'objet est toujours en main.
			Torrefaction grain = com.morecubic.port1201.Composants.get(tenu, Composants.TORREFACTION.get());
			boolean tassage = etat == Etat.DOSE;
			Gestes.jouer((ServerPlayer) joueur, tassage ? "tasser" : "taper", tenu.m_41777_(), () -> {
				// Only the item type is checked, so another porte-filtre in the same state held at
				// the end still gets the effect.
				if (joueur.m_21205_().m_41720_() != this) {
					return; // l'objet a quitté la main en cours de geste : rien ne se fait
				}
				if (tassage) {
					// Tamping keeps the grain read before the gesture.
					joueur.m_21008_(InteractionHand.MAIN_HAND, pile(Etat.TASSE, grain));
					monde.m_5594_(null, joueur.m_20183_(), SoundEvents.f_12334_, SoundSource.PLAYERS, 0.7F, 1.4F);
				} else {
					// Emptying drops the grain: the empty stack carries none, and the grounds go
					// to the inventory, or fall at the player when it is full.
					joueur.m_21008_(InteractionHand.MAIN_HAND, pile(Etat.VIDE, null));
					ItemStack marc = new ItemStack(Cafe.MARC.get());
					if (!joueur.m_150109_().m_150079_(marc)) joueur.m_36176_(marc, false);
					monde.m_5594_(null, joueur.m_20183_(), SoundEvents.f_12634_, SoundSource.PLAYERS, 0.9F, 0.8F);
				}
			});
		}
		// Both sides return the same result; the change itself happens only on the server, when
		// the gesture ends.
		return InteractionResultHolder.m_19096_(tenu);
	}

	@Override
	public void m_7373_(ItemStack pile, @Nullable Level contexte, List<Component> lignes, TooltipFlag drapeau) {
		Torrefaction grain = com.morecubic.port1201.Composants.get(pile, Composants.TORREFACTION.get());
		if (grain != null) {
			lignes.add(Component.m_237115_("torrefaction.morefood_coffee.grain." + grain.cle())
				.m_130940_(ChatFormatting.GRAY));
		}
		// Locale.ROOT keeps the key stable whatever the system language.
		lignes.add(Component.m_237115_("item.morefood_coffee.porte_filtre.aide." + etat.name().toLowerCase(Locale.ROOT))
			.m_130940_(ChatFormatting.DARK_GRAY));
	}
}
