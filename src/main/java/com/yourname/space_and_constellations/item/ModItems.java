/*
 * Declares the mod's items in a deferred register under the mod id: stardust, a plain item, plus
 * the telescope's block item, which ModBlocks adds. register attaches the register to the mod
 * event bus.
 */
package com.yourname.space_and_constellations.item;

import com.yourname.space_and_constellations.SpaceAndConstellations;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.f_256913_, SpaceAndConstellations.MOD_ID);

    public static final RegistryObject<Item> STARDUST = ITEMS.register("stardust", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
