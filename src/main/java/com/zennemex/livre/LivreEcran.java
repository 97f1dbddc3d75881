package com.zennemex.livre;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** L'écran du livre d'un mod : deux pages à la fois, tournées aux flèches. Les pages sont lues dans
 *  assets/<mod>/livre/pages.txt, séparées par une ligne « --- » ; une ligne qui commence par « # »
 *  est un titre. */
public class LivreEcran extends Screen {
	/** Largeur d'une page et écart entre les deux pages, en pixels. */
	private static final int LARGEUR = 180;
	private static final int ECART = 20;
	/** Lignes d'une page ; le numéro vient dessous. */
	private static final int LIGNES = 16;
	private static final int TEXTE = 0xFFF2E6D0;
	private static final int TITRE = 0xFFE8A850;
	private static final int NUMERO = 0xFFA89070;

	private final List<List<String>> pages;
	/** La double page montrée. */
	private int courante;

	public LivreEcran(String mod) {
		super(Component.m_237115_("livre." + mod + ".titre"));
		this.pages = lire(mod);
	}

	/** Ouvre le livre du mod, côté client. */
	public static void ouvrir(String mod) {
		Minecraft.m_91087_().m_91152_(new LivreEcran(mod));
	}

	/** Les pages du livre, une liste de lignes par page ; aucune si le mod n'a pas de livre. */
	static List<List<String>> lire(String mod) {
		List<List<String>> pages = new ArrayList<>();
		InputStream flux = LivreEcran.class.getClassLoader().getResourceAsStream("assets/" + mod + "/livre/pages.txt");
		if (flux == null) {
			return pages;
		}
		try (BufferedReader lecteur = new BufferedReader(new InputStreamReader(flux, StandardCharsets.UTF_8))) {
			List<String> page = new ArrayList<>();
			String ligne;
			while ((ligne = lecteur.readLine()) != null) {
				if (ligne.trim().equals("---")) {
					pages.add(rogner(page));
					page = new ArrayList<>();
				} else {
					page.add(ligne);
				}
			}
			// The last page needs no separator after it; trailing blank lines make no page.
			if (!rogner(page).isEmpty()) {
				pages.add(rogner(page));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return pages;
	}

	/** La page sans ses lignes vides du début et de la fin. */
	private static List<String> rogner(List<String> page) {
		int debut = 0;
		int fin = page.size();
		while (debut < fin && page.get(debut).isBlank()) {
			debut++;
		}
		while (fin > debut && page.get(fin - 1).isBlank()) {
			fin--;
		}
		return new ArrayList<>(page.subList(debut, fin));
	}

	/** Nombre de doubles pages ; une page seule à la fin en fait une. */
	public int doubles() {
		return (pages.size() + 1) / 2;
	}

	/** Montre la double page n, bornée au livre. */
	public void montrer(int n) {
		courante = Math.max(0, Math.min(n, doubles() - 1));
	}

	@Override
	public boolean m_7933_(int touche, int code, int modificateurs) {
		// 262 is the right arrow and 263 the left one; every other key, escape included, goes to
		// Screen.
		if (touche == 262) {
			montrer(courante + 1);
			return true;
		}
		if (touche == 263) {
			montrer(courante - 1);
			return true;
		}
		return super.m_7933_(touche, code, modificateurs);
	}

	@Override
	public void m_88315_(GuiGraphics graphisme, int x, int y, float partiel) {
		// The two pages are centred on the screen, the left one even-numbered from 0.
		int gauche = (f_96543_ - 2 * LARGEUR - ECART) / 2;
		int haut = Math.max(8, (f_96544_ - (LIGNES + 1) * f_96547_.f_92710_) / 2);
		page(graphisme, 2 * courante, gauche, haut);
		page(graphisme, 2 * courante + 1, gauche + LARGEUR + ECART, haut);
		super.m_88315_(graphisme, x, y, partiel);
	}

	private void page(GuiGraphics graphisme, int n, int x, int haut) {
		if (n >= pages.size()) {
			return;
		}
		int y = haut;
		for (String ligne : pages.get(n)) {
			boolean titre = ligne.startsWith("#");
			for (String morceau : couper(titre ? ligne.substring(1).trim() : ligne)) {
				graphisme.m_280488_(f_96547_, morceau, x, y, titre ? TITRE : TEXTE);
				y += f_96547_.f_92710_;
			}
		}
		// Pages are numbered from 1, centred under their text.
		String numero = String.valueOf(n + 1);
		graphisme.m_280488_(f_96547_, numero, x + (LARGEUR - f_96547_.m_92895_(numero)) / 2,
			haut + LIGNES * f_96547_.f_92710_, NUMERO);
	}

	/** Coupe une ligne en morceaux qui tiennent dans la largeur d'une page, entre les mots. */
	private List<String> couper(String ligne) {
		List<String> morceaux = new ArrayList<>();
		String courant = "";
		for (String mot : ligne.split(" ")) {
			String essai = courant.isEmpty() ? mot : courant + " " + mot;
			// A single word wider than the page stays whole on its own line.
			if (!courant.isEmpty() && f_96547_.m_92895_(essai) > LARGEUR) {
				morceaux.add(courant);
				courant = mot;
			} else {
				courant = essai;
			}
		}
		morceaux.add(courant);
		return morceaux;
	}
}
