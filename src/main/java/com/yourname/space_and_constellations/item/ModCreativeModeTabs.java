/*
 * Registers one creative-mode tab in the space_and_constellations namespace through a deferred
 * register, which is only hooked up once register is given an event bus. The tab's icon is a stack
 * of the telescope block, and its contents are the telescope and stardust.
 */
package com.yourname.space_and_constellations.item;

import com.yourname.space_and_constellations.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "space_and_constellations");

    /**
     * Every ModBlocks and ModItems lookup sits inside a lambda, so its get() call runs only when
     * that lambda is invoked, not when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> TELESCOPE_TAB = CREATIVE_MODE_TABS.register("telescope_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModBlocks.TELESCOPE.get()))
                    .m_257941_(Component.m_237115_("creativetab.telescope_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        pOutput.m_246326_(ModBlocks.TELESCOPE.get());
                        pOutput.m_246326_(ModItems.STARDUST.get());
                    })
                    .m_257652_());

    /**
     * Until this is called with the event bus, the tab is never added and TELESCOPE_TAB cannot be
     * resolved.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
