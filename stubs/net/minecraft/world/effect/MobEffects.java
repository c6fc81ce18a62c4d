// Stand-in for Minecraft.
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(BENEFICIAL, "speed");
    public static final MobEffect f_19597_ = new MobEffect(HARMFUL, "slowness");
    public static final MobEffect f_19600_ = new MobEffect(BENEFICIAL, "strength");
    public static final MobEffect f_19605_ = new MobEffect(BENEFICIAL, "regeneration");
    public static final MobEffect f_19606_ = new MobEffect(BENEFICIAL, "resistance");
    public static final MobEffect f_19608_ = new MobEffect(BENEFICIAL, "water_breathing");
    public static final MobEffect f_19610_ = new MobEffect(HARMFUL, "blindness");
    public static final MobEffect f_19593_ = new MobEffect(BENEFICIAL, "dolphins_grace");
}
