package com.zennemex.livre;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Le livre d'un mod : au clic droit, côté client, il ouvre l'écran du livre de ce mod.
 */
public class LivreItem extends Item {
	/**
	 * Selects which mod's book the screen opens.
	 */
	private final String mod;

	public LivreItem(Properties proprietes, String mod) {
		super(proprietes.m_41487_(1)); // un seul livre par pile
		this.mod = mod;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level niveau, Player joueur, InteractionHand main) {
		// The screen opens only on the client; the server side changes nothing.
		if (niveau.f_46443_) {
			LivreEcran.ouvrir(mod);
		}
		return InteractionResultHolder.m_19092_(joueur.m_21120_(main), niveau.f_46443_);
	}
}
