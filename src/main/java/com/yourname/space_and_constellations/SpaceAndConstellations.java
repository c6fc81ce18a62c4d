/*
 * Mod entry class whose constructor hands the mod event bus to each deferred register holder and
 * then sets up the network messages. MOD_ID is the namespace that the block, item and sound
 * registers and the network channel all share.
 */
package com.yourname.space_and_constellations;

import com.yourname.space_and_constellations.block.ModBlocks;
import com.yourname.space_and_constellations.item.ModCreativeModeTabs;
import com.yourname.space_and_constellations.item.ModItems;
import com.yourname.space_and_constellations.network.ModMessages;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SpaceAndConstellations.MOD_ID)
public class SpaceAndConstellations {
    public static final String MOD_ID = "space_and_constellations";

    public SpaceAndConstellations() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Loading ModBlocks here also adds the telescope's item to ModItems.ITEMS, so that entry
        // is in place before the item register is attached on the next line.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModMessages.register();
    }
}
