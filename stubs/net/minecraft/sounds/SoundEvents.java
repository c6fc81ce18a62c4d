// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Locations are the field names, not Minecraft's.
     */
    public static final SoundEvent f_144243_ = new SoundEvent(new ResourceLocation("f_144243_"));
    public static final SoundEvent f_12497_ = new SoundEvent(new ResourceLocation("f_12497_"));
}
