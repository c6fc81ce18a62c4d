/*
 * Checks the sky as Host renders it by counting the batches in each frame: four in a plain night
 * frame and six while the falling star is present. It covers the special star's timing, the
 * constellation lines drawn from TelescopeScreen's completion flags, and catching the star by
 * aiming an item in use at it.
 */
package com.yourname.space_and_constellations;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.yourname.space_and_constellations.client.TelescopeScreen;
import com.yourname.space_and_constellations.constellation.ConstellationManager;
import com.yourname.space_and_constellations.item.ModItems;
import java.util.List;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Host;

class SkyTest {
    // Stars, constellation lines and stars, shooting stars; the falling star adds two batches, the shining one one.
    static final int PLAIN_FRAME = 4;

    static Host nightWithAFallingStar() {
        Host host = new Host(SpaceAndConstellations.class, 12500); // dusk re-arms the special star's cooldown
        host.tick();
        host.world.dayTime = 13000;
        // Ticks through the night for at most 1700 ticks until a frame holds the two extra
        // batches; if the loop ends without them, the caller's assertion reports it.
        for (int i = 0; i < 1700 && host.render().size() != PLAIN_FRAME + 2; i++) host.tick();
        return host;
    }

    @Test
    void theSpecialStarFallsAfterItsCooldownAtNightAndIsClearedByDay() {
        Host host = nightWithAFallingStar();
        assertEquals(PLAIN_FRAME + 2, host.render().size());
        host.world.dayTime = 6000;
        host.tick();
        // Set back to dusk without a tick, so the frame shows what the daytime tick cleared.
        host.world.dayTime = 12500;
        assertEquals(PLAIN_FRAME, host.render().size());
    }

    @Test
    void theSkyDrawsTheLinesOfCompletedConstellationsOnly() {
        Host host = new Host(SpaceAndConstellations.class, 18000);
        host.tick();
        TelescopeScreen.completedConstellations = new boolean[] {false, true, false, false};
        List<BufferBuilder.Batch> frame = host.render();
        // Leo's path has 10 entries, so 9 lines of two vertices give 18 in the line batch; its 9
        // stars at four vertices each give 36 in the star batch.
        assertEquals(2 * (ConstellationManager.getConstellations().get(1).path.length - 1), frame.get(1).vertices().size());
        assertEquals(4 * ConstellationManager.getConstellations().get(1).points.size(), frame.get(2).vertices().size());
        TelescopeScreen.completedConstellations = new boolean[4];
        // With every flag false, the line batch is still present but empty.
        assertEquals(0, host.render().get(1).vertices().size());
    }

    @Test
    void aSpyglassInUseAimedAtTheFallingStarCatchesIt() {
        Host host = nightWithAFallingStar();
        List<BufferBuilder.Batch> frame = host.render();
        // The first vertex of the last batch, normalized, is taken as the star's direction.
        Vector3f star = frame.get(frame.size() - 1).vertices().get(0).normalize();
        host.player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_151059_));
        host.player.usingItem = true;
        host.player.xRot = 90; // looking down, away from the star high in the sky
        // post returns true when a listener cancels the event: looking away leaves the click
        // alone, while aiming at the star consumes it.
        assertFalse(MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, 1, 0)));
        // The pitch from the arcsine of y and the yaw from atan2 of x over z, both negated, point
        // the view along that direction.
        host.player.xRot = (float) -Math.toDegrees(Math.asin(star.y));
        host.player.yRot = (float) -Math.toDegrees(Math.atan2(star.x, star.z));
        assertTrue(MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, 1, 0)));
        assertTrue(host.player.sounds.contains(ModSounds.STAR_CATCH.get()));
        assertEquals(1, host.serverPlayer.m_150109_().m_18947_(ModItems.STARDUST.get()));
        // A caught star disappears, and the frame is back to four batches.
        assertEquals(PLAIN_FRAME, host.render().size());
    }
}
