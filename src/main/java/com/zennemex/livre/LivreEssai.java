package com.zennemex.livre;

import com.morecubic.port1201.ClientTickEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Essai automatisé du livre : s'il existe un fichier livre_essai.txt dans le dossier du jeu, il
 *  donne le nom du monde à charger depuis l'écran titre; les écrans qui suivent sont passés, puis
 *  le livre s'ouvre et chaque double page est photographiée avant que le jeu ne s'arrête. Sans
 *  fichier, rien ne se fait. */
public final class LivreEssai {
	private static final Path FICHIER = Path.of("livre_essai.txt");
	/**
	 * Null means not yet checked. The file is looked up once, so creating it later has no effect
	 * until restart.
	 */
	private static Boolean actif;
	private static boolean ouvert;
	private static int tick;
	private static int attente;
	private static int numero;

	private LivreEssai() {
	}

	@SubscribeEvent
	static void aChaqueTick(ClientTickEvent.Post evenement) {
		if (actif == null) {
			actif = Files.exists(FICHIER);
		}
		if (!actif) {
			return;
		}
		Minecraft jeu = Minecraft.m_91087_();
		// Réglage coupé pendant toute la durée de l'essai.
		jeu.f_91066_.f_92126_ = false;
		if (jeu.f_91074_ == null) {
			// Au titre, on charge le monde nommé dans le fichier; en cas d'échec, le jeu s'arrête.
			if (jeu.f_91080_ instanceof TitleScreen && !ouvert) {
				// Set before the attempt, so the title screen never tries the load twice.
				ouvert = true;
				try {
					jeu.m_231466_().m_233133_(Minecraft.m_91087_().f_91080_, Files.readString(FICHIER).trim());
				} catch (Exception e) {
					jeu.m_91395_();
				}
			} else if (jeu.f_91080_ != null && ++attente % 40 == 0) {
				// Tous les 40 ticks, on clique le premier bouton qui fait avancer, sauf sauvegarde ou annulation.
				for (GuiEventListener e : jeu.f_91080_.m_6702_()) {
					if (e instanceof Button b) {
						String t = b.m_6035_().getString().toLowerCase(Locale.ROOT);
						// Matches English labels only; "load" must be the whole label.
						if ((t.contains("proceed") || t.contains("continue") || t.contains("yes") || t.equals("load"))
							&& !t.contains("backup") && !t.contains("cancel")) {
							b.m_5691_();
							break;
						}
					}
				}
			}
			return;
		}
		// Counts only ticks spent in the world.
		tick++;
		// Le livre s'ouvre après 60 ticks en jeu, puis une double page toutes les 10 ticks.
		if (tick == 60) {
			LivreEcran.ouvrir("morefood_coffee");
		}
		// At a step where the book is not on screen, that step is skipped.
		if (tick > 60 && (tick - 60) % 10 == 0 && jeu.f_91080_ instanceof LivreEcran livre) {
			// On photographie la double page précédente avant de passer à la suivante.
			if (numero > 0) {
				Screenshot.m_92295_(jeu.f_91069_, String.format("livre_%02d.png", numero),
					jeu.m_91385_(), m -> {
					});
			}
			if (numero >= livre.doubles()) {
				jeu.m_91395_();
				return;
			}
			livre.montrer(numero++);
		}
		// Stops the game even if the book never shows all its pages.
		if (tick > 6000) {
			jeu.m_91395_();
		}
	}
}
