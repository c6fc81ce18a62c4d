/*
 * Checks how each constellation level, written straight into the server player's persistent data,
 * turns into attribute bonuses, effects, air, and changes to damage taken, damage dealt, jumping,
 * break speed and respawn. Each test sets the four levels in list order (Ursa Major, Leo,
 * Capricorn, Pisces). It then either ticks the Host or posts a Forge event and reads back what the
 * listeners left. Expected damage values are products of factors, so each factor can be read off
 * the asserted number.
 */
package com.yourname.space_and_constellations;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraft.tags.DamageTypeTags;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class TelescopeAbilitiesTest {
    final Host host = new Host(SpaceAndConstellations.class, 18000);
    final ServerPlayer player = host.serverPlayer;

    /**
     * Takes exactly four levels, one for each key TelescopeConst_ID_0 to 3; fewer arguments throw
     * ArrayIndexOutOfBoundsException.
     */
    void levels(int... levels) {
        for (int i = 0; i < 4; i++) player.getPersistentData().m_128405_("TelescopeConst_ID_" + i, levels[i]);
    }

    double value(Attribute attribute) { return player.m_21051_(attribute).m_22135_(); }

    void ticks(int count) { for (int i = 0; i < count; i++) host.tick(); }

    /**
     * Posts a 10-damage hurt event against the player and returns the amount left after the
     * listeners, which is the damage taken.
     */
    float hurt(DamageSource source) {
        LivingHurtEvent event = new LivingHurtEvent(player, source, 10.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    /**
     * The same for damage the player deals: a 10-damage event on target with the player as the
     * source.
     */
    float dealt(LivingEntity target) {
        LivingDamageEvent event = new LivingDamageEvent(target, new DamageSource("player", player), 10.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void tickBonusesFollowTheLevelsAndLeaveWithThem() {
        // Levels change attributes only on a tick; setting all levels to 0 and ticking again must
        // remove every bonus, leaving 20.0 as that attribute's base.
        levels(4, 1, 1, 0);
        host.tick();
        assertEquals(5.0, value(Attributes.f_22284_));
        assertEquals(0.25, value(Attributes.f_22278_));
        assertEquals(22.0, value(Attributes.f_22276_));
        assertEquals(0.4, value(ForgeMod.STEP_HEIGHT_ADDITION.get()));
        levels(0, 0, 0, 0);
        host.tick();
        assertEquals(0.0, value(Attributes.f_22284_) + value(Attributes.f_22278_) + value(ForgeMod.STEP_HEIGHT_ADDITION.get()));
        assertEquals(20.0, value(Attributes.f_22276_));
    }

    @Test
    void ursaSparesFoodAndHealsLeoClearsHarmfulEffectsCapricornRunsOnItsBlock() {
        levels(6, 4, 5, 0);
        player.sprinting = player.crouching = true;
        player.health = 10.0F;
        player.m_36324_().m_150378_(1.0F);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false, false));
        host.world.blocks.put(player.pos.m_7495_(), Blocks.f_152481_.m_49966_());
        // After 20 ticks, the value set to 1.0 has fallen only to 0.85, health has risen from 10
        // to 11, one effect has been added, and the 100-tick effect is still present.
        ticks(20);
        assertEquals(0.85F, player.m_36324_().m_150380_(), 1e-5);
        assertEquals(11.0F, player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        ticks(60);
        assertFalse(player.m_21023_(MobEffects.f_19597_)); // 20 ticks were left
    }

    @Test
    void piscesBreathesSwimsAndGetsGraceWithItsCooldownUnderWater() {
        levels(0, 0, 0, 1);
        player.inWater = player.underWater = player.sprinting = true;
        player.air = 100;
        ticks(10);
        // Level 1 under water raises air from 100 to 101 over 10 ticks.
        assertEquals(101, player.air);
        levels(0, 0, 0, 18);
        host.world.gameTime = 1000;
        host.tick();
        assertTrue(player.m_21023_(MobEffects.f_19608_) && player.m_21023_(MobEffects.f_19593_));
        assertEquals(1.3, value(Attributes.f_22283_), 1e-9);
        assertEquals(1.35, value(ForgeMod.SWIM_SPEED.get()), 1e-9);
        player.m_21195_(MobEffects.f_19593_);
        // Ten more ticks do not give back the effect removed just before.
        ticks(10);
        assertFalse(player.m_21023_(MobEffects.f_19593_));
        levels(0, 0, 0, 19);
        player.inWater = player.underWater = false;
        host.world.raining = true;
        host.tick();
        // Level 19, out of water but in rain, gives an effect, and the attribute that was 1.3
        // under water returns to 1.0.
        assertTrue(player.m_21023_(MobEffects.f_19596_));
        assertEquals(1.0, value(Attributes.f_22283_));
    }

    @Test
    void damageTakenIsCutByLeoBelow70PercentCapricornFallsPiscesScalesAndFire() {
        levels(0, 3, 4, 15);
        DamageSource plain = new DamageSource("mob", null);
        // At full health the plain hit is untouched; at 13 health the same hit drops to 9, a
        // factor of 0.9.
        assertEquals(10.0F, hurt(plain));
        player.health = 13.0F;
        assertEquals(9.0F, hurt(plain), 1e-5);
        // 6.3 is 10 × 0.9 × 0.7: the health-based cut still applies, multiplied by a fall factor.
        assertEquals(6.3F, hurt(new DamageSource("fall", null)), 1e-5);
        player.inWater = true;
        // Two 0.85 factors stack on the 0.9 cut for a fire-tagged hit while the player is in
        // water.
        assertEquals(10 * 0.9F * 0.85F * 0.85F, hurt(new DamageSource("inFire", null, DamageTypeTags.f_268745_)), 1e-5);
    }

    @Test
    void damageDealtGrowsWithLeoSwordUrsaShieldPiscesHunterAndLeoCrits() {
        LivingEntity target = new LivingEntity(host.serverLevel);
        levels(5, 2, 0, 4);
        assertEquals(10.0F, dealt(target));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new SwordItem(new Item.Properties())));
        // A sword in the main hand gives 11, a factor of 1.1.
        assertEquals(11.0F, dealt(target), 1e-5);
        player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
        target.inWater = true;
        // The offhand item adds a factor of 1.2 and a target in water 1.05, multiplied with the
        // sword's 1.1.
        assertEquals(10 * 1.1F * 1.2F * 1.05F, dealt(target), 1e-5);
        levels(0, 6, 0, 0);
        player.onGround = false;
        player.m_20256_(new Vec3(0, -0.5, 0));
        // With only Leo at 6 and the player falling off the ground, 12.1 is 10 × 1.1 × 1.1; the
        // offhand and water factors drop out because their levels are 0.
        assertEquals(12.1F, dealt(target), 1e-5);
    }

    @Test
    void leoRoarsOnAKill() {
        levels(0, 5, 0, 0);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(host.serverLevel), new DamageSource("player", player)));
        assertTrue(player.m_21023_(MobEffects.f_19600_));
        // The message is checked by its key through toString.
        assertEquals("ability.space_and_constellations.leo.roar", player.messages.get(0).toString());
    }

    @Test
    void capricornJumpsHigher() {
        levels(0, 0, 2, 0);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(0.25, player.m_20184_().f_82480_);
    }

    @Test
    void capricornMinesFasterUnderWater() {
        levels(0, 0, 3, 0);
        player.underWater = true;
        player.onGround = false;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, null, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        // Break speed 1.0 becomes 35.0 while the player is under water and off the ground.
        assertEquals(35.0F, event.getNewSpeed(), 1e-4);
    }

    @Test
    void levelsAreKeptOnRespawn() {
        levels(7, 0, 0, 0);
        ServerPlayer respawned = new ServerPlayer(host.serverLevel, player.m_20194_());
        // true marks the clone as following a death; level 7 under key 0 must reach the new
        // player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertEquals(7, respawned.getPersistentData().m_128451_("TelescopeConst_ID_0"));
    }
}
