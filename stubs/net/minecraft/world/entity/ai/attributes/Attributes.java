// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0);
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0);
    /**
     * Minecraft's default is 2, with players given 1.
     */
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_damage", 1.0);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0);
}
