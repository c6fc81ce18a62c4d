/*
 * Declares the mod's blocks in a deferred register: one TelescopeBlock, plus its BlockItem. The
 * BlockItem goes into ModItems.ITEMS rather than a register of this class, so register attaches
 * only BLOCKS, and the item is attached along with ModItems.
 */
package com.yourname.space_and_constellations.block;

import com.yourname.space_and_constellations.SpaceAndConstellations;
import com.yourname.space_and_constellations.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.f_256747_, SpaceAndConstellations.MOD_ID);

    // Not a full cube, so it must not hide the faces of the blocks beside it.
    public static final RegistryObject<Block> TELESCOPE = BLOCKS.register("telescope",
            () -> new TelescopeBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_()));

    /**
     * The supplier calls TELESCOPE.get(), so it works only once the block entry has been filled;
     * it runs when the item register is populated, not when this field is set.
     */
    public static final RegistryObject<Item> TELESCOPE_ITEM = ModItems.ITEMS.register("telescope",
            () -> new BlockItem(TELESCOPE.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
