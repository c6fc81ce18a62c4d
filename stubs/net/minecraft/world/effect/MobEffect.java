// Stand-in for Minecraft.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String name;

    public MobEffect(MobEffectCategory category, String name) { this.category = category; this.name = name; }
    /**
     * Always false here, even for instant effects.
     */
    public boolean m_8093_() { return false; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public String m_19481_() { return "effect.minecraft." + name; }
}
