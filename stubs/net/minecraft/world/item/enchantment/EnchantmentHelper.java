// Stand-in for Minecraft: no enchantments here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    public static boolean m_44934_(LivingEntity entity) { return false; }
}
