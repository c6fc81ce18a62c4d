// Stand-in for Minecraft.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * Takes no tier or damage values, unlike Minecraft's constructor.
     */
    public SwordItem(Properties properties) { super(properties); }
}
