/*
 * Item class for filled cups whose only added behaviour is the tooltip: it reads the roast
 * component off the stack and, when the component is present, appends one grey line.
 */
package com.zennemex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Boisson servie en tasse — espresso, allongé, cappuccino, chocolat, thés. Le
 * grain torréfié, s'il est marqué, s'affiche dans l'infobulle.
 */
public class BoissonItem extends Item {

    public BoissonItem(Properties proprietes) {
        super(proprietes);
    }

    @Override
    public void m_7373_(ItemStack pile, @Nullable Level contexte, List<Component> lignes, TooltipFlag drapeau) {
        var torrefaction = com.morecubic.port1201.Composants.get(pile, Composants.TORREFACTION.get());
        // Stacks without the component, such as those from tasse(null), add nothing; the
        // translation key suffix comes from cle().
        if (torrefaction != null) {
            lignes.add(Component.m_237115_("torrefaction.morefood_coffee.grain." + torrefaction.cle())
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
