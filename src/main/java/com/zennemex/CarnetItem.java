package com.zennemex;

import com.zennemex.livre.LivreEcran;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Le carnet de barista : ouvre le livre du module côté client.
 */
public class CarnetItem extends Item {

    public CarnetItem(Properties proprietes) {
        super(proprietes);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level monde, Player joueur, InteractionHand main) {
        // The book is opened only on the client side. The same check is passed to the result, and
        // the held stack is returned unchanged.
        if (monde.m_5776_()) {
            LivreEcran.ouvrir(Cafe.MODID);
        }
        return InteractionResultHolder.m_19092_(joueur.m_21120_(main), monde.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack pile, @Nullable Level contexte, List<Component> lignes, TooltipFlag drapeau) {
        // The help line is the same for every stack; it reads nothing from the stack or the level.
        lignes.add(Component.m_237115_("item.morefood_coffee.carnet.aide").m_130940_(ChatFormatting.GRAY));
    }
}
