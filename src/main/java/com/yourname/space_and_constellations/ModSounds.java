/*
 * Holds the mod's sound events in a deferred register under the mod id, with a single entry,
 * star_catch, whose location is the mod id plus that name. register attaches the register to the
 * mod event bus, and STAR_CATCH.get() can return the sound only after registration has run on that
 * bus.
 */
package com.yourname.space_and_constellations;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.f_256840_, SpaceAndConstellations.MOD_ID);

    public static final RegistryObject<SoundEvent> STAR_CATCH = SOUND_EVENTS.register("star_catch",
            () -> SoundEvent.m_262824_(new ResourceLocation(SpaceAndConstellations.MOD_ID, "star_catch")));

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
