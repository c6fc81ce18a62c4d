// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /**
     * Holds its attribute from the start, with no registration needed, unlike Forge.
     */
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = new RegistryObject<>(new ResourceLocation("forge:step_height_addition"), new Attribute("forge.step_height", 0.0));
    public static final RegistryObject<Attribute> SWIM_SPEED = new RegistryObject<>(new ResourceLocation("forge:swim_speed"), new Attribute("forge.swim_speed", 1.0));
}
