/*
 * Drives TelescopeScreen through a placed telescope. open resets the shared completion flags, uses
 * the block to show the screen and clicks the second constellation's button; clickStar repeats the
 * screen's star placement formula. render clears the buffer's drawn batches first, so index 0 is
 * that frame's line batch.
 */
package com.yourname.space_and_constellations;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.Tesselator;
import com.yourname.space_and_constellations.client.TelescopeScreen;
import com.yourname.space_and_constellations.constellation.*;
import com.yourname.space_and_constellations.item.ModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class TelescopeScreenTest {
    final Host host = TelescopeTest.hostWithTelescope(18000);
    final Constellation leo = ConstellationManager.getConstellations().get(1);

    TelescopeScreen open() {
        TelescopeScreen.completedConstellations = null;
        host.use(TelescopeTest.POS);
        TelescopeScreen screen = (TelescopeScreen) host.minecraft.f_91080_;
        // x 20, y 59 falls inside the second button, which spans y 54 to 74.
        screen.m_6375_(20, 30 + 24 + 5, 0); // Leo's button
        return screen;
    }

    void clickStar(TelescopeScreen screen, int index) {
        // The same as starX and starY with SCALE 0.08, so the click lands on the star's centre.
        screen.m_6375_(screen.f_96543_ / 2 + 50 + leo.points.get(index).x * 0.08, screen.f_96544_ / 2 - leo.points.get(index).y * 0.08, 0);
    }

    GuiGraphics render(TelescopeScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        Tesselator.m_85913_().m_85915_().drawn.clear();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    @Test
    void tracingTheStarsInPathOrderCompletesTheConstellationAndAWrongStarRestarts() {
        TelescopeScreen screen = open();
        clickStar(screen, leo.path[0]);
        clickStar(screen, leo.path[1]);
        clickStar(screen, leo.path[2]);
        render(screen);
        assertEquals(4, Tesselator.m_85913_().m_85915_().drawn.get(0).vertices().size()); // two lines traced
        // path[5] is not the next star, so traced falls to 0 and no line is drawn.
        clickStar(screen, leo.path[5]);
        render(screen);
        assertEquals(0, Tesselator.m_85913_().m_85915_().drawn.get(0).vertices().size());
        for (int star : leo.path) clickStar(screen, star);
        assertArrayEquals(new boolean[] {false, true, false, false}, TelescopeScreen.completedConstellations);
    }

    @Test
    void theUpgradeButtonBuysTheNextLevelOfACompletedConstellation() {
        // The player's f_36078_ starts at 3 and drops to 2 after the purchase, alongside three
        // stardust in the inventory.
        host.serverPlayer.f_36078_ = 3;
        host.serverPlayer.m_150109_().m_36054_(new ItemStack(ModItems.STARDUST.get(), 3));
        TelescopeScreen screen = open();
        render(screen);
        // y 141 falls inside the upgrade button, which spans 136 to 156; the render before this
        // click left the button's flag false, so nothing is sent.
        screen.m_6375_(20, 40 + 4 * 24 + 5, 0);
        assertEquals(0, host.serverPlayer.getPersistentData().m_128451_("TelescopeConst_ID_1")); // not completed yet
        for (int star : leo.path) clickStar(screen, star);
        // The render after the trace is what turns the button's flag on.
        render(screen);
        screen.m_6375_(20, 40 + 4 * 24 + 5, 0);
        assertEquals(1, host.serverPlayer.getPersistentData().m_128451_("TelescopeConst_ID_1"));
        assertEquals(2, host.serverPlayer.f_36078_);
        GuiGraphics shown = render(screen);
        assertTrue(shown.texts.contains("screen.space_and_constellations.level[1, 6]"));
        // Level 1 of 6 is shown, and level 2 costs 2.
        assertTrue(shown.texts.contains("screen.space_and_constellations.cost[2, 2]"));
    }
}
