/*
 * Used grounds behave like bone meal: on a block that accepts it, growth is applied, the server
 * broadcasts a level event, and the use succeeds; otherwise the use passes.
 */
package com.zennemex.espresso;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Le marc, résidu de mouture : s'emploie comme la poudre d'os. */
public class MarcItem extends Item {

	public MarcItem(Properties proprietes) {
		super(proprietes);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext contexte) {
		Level monde = contexte.m_43725_();
		if (BoneMealItem.m_40627_(contexte.m_43722_(), monde, contexte.m_8083_())) {
			if (!monde.m_5776_())
				monde.m_46796_(1505, contexte.m_8083_(), 15);
			return InteractionResult.m_19078_(monde.m_5776_());
		}
		return InteractionResult.PASS;
	}
}
