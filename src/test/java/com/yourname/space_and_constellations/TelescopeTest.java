/*
 * Checks the telescope block from placement to use: start-up registration and the creative tab's
 * order, its facing when placed, each reason use is refused, and opening the screen at night with
 * the server's levels copied to the client. It also checks that the block class loads without
 * client classes. hostWithTelescope places the block item at POS for the other tests.
 */
package com.yourname.space_and_constellations;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.space_and_constellations.block.*;
import com.yourname.space_and_constellations.client.TelescopeScreen;
import com.yourname.space_and_constellations.item.*;
import java.net.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class TelescopeTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static Host hostWithTelescope(long dayTime) {
        Host host = new Host(SpaceAndConstellations.class, dayTime);
        ((BlockItem) ModBlocks.TELESCOPE_ITEM.get()).m_40576_(new BlockPlaceContext(host.serverLevel, host.serverPlayer, POS));
        return host;
    }

    @Test
    void startFillsTheRegistriesAndTheTabListsTelescopeThenStardust() {
        // Building a Host for the mod class runs its registrations, after which each
        // RegistryObject resolves.
        new Host(SpaceAndConstellations.class, 0);
        assertInstanceOf(TelescopeBlock.class, ModBlocks.TELESCOPE.get());
        assertEquals("space_and_constellations:star_catch", ModSounds.STAR_CATCH.get().location().toString());
        assertEquals(List.of(ModBlocks.TELESCOPE_ITEM.get(), ModItems.STARDUST.get()),
                ModCreativeModeTabs.TELESCOPE_TAB.get().m_260957_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void placedFacingThePlayer() {
        assertEquals(Direction.NORTH, hostWithTelescope(0).serverLevel.m_8055_(POS).m_61143_(TelescopeBlock.FACING)); // looking south
    }

    @Test
    void useIsRefusedInRainOrThunderByDayAndUnderABlockAndOpensTheScreenAtNight() {
        Host host = hostWithTelescope(18000);
        // Rain and thunder both give the raining message, and 23600 is refused as too bright; at
        // 37000, a second night, the block at y 300 above POS gives blocked_above.
        host.world.raining = true;
        assertRefused(host, "raining");
        host.world.raining = false;
        host.world.thundering = true;
        assertRefused(host, "raining");
        host.world.thundering = false;
        host.world.dayTime = 23600;
        assertRefused(host, "too_bright");
        host.world.dayTime = 24000 + 13000;
        host.serverLevel.m_46597_(new BlockPos(0, 300, 0), Blocks.f_50075_.m_49966_());
        assertRefused(host, "blocked_above");

        host.world.blocks.remove(new BlockPos(0, 300, 0));
        // Level 3 is set only on the server, so reading it from the client player after use shows
        // that opening the screen brings the levels across.
        host.serverPlayer.getPersistentData().m_128405_("TelescopeConst_ID_2", 3);
        host.use(POS);
        assertInstanceOf(TelescopeScreen.class, host.minecraft.f_91080_);
        assertEquals(3, host.player.getPersistentData().m_128451_("TelescopeConst_ID_2"));
        assertTrue(host.serverPlayer.messages.isEmpty());
    }

    @Test
    void blockLoadsWithoutTheClientClassesAsOnADedicatedServer() throws Exception {
        URL classes = TelescopeBlock.class.getProtectionDomain().getCodeSource().getLocation();
        // A loader whose parent is the bootstrap loader and which rejects any name containing
        // .client.; loading with initialization fails if the block needs such a class.
        Class.forName(TelescopeBlock.class.getName(), true, new URLClassLoader(new URL[] {classes}, null) {
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.contains(".client.")) throw new ClassNotFoundException(name);
                return super.findClass(name);
            }
        });
    }

    /**
     * Use must open no screen and give exactly one server message with that key and none on the
     * client; the list is cleared so the next call starts empty.
     */
    static void assertRefused(Host host, String why) {
        host.use(POS);
        assertNull(host.minecraft.f_91080_);
        assertEquals(List.of("message.space_and_constellations.telescope." + why), host.serverPlayer.messages.stream().map(Object::toString).toList());
        assertTrue(host.player.messages.isEmpty()); // shown once, from the server
        host.serverPlayer.messages.clear();
    }
}
