/*
 * Grants a player bonuses from four integer levels kept in the player's persistent tag under keys
 * TelescopeConst_ID_0 to TelescopeConst_ID_3, using static Forge event handlers that read those
 * levels again on every call and cache nothing. The tick handler runs only in the END phase and
 * only when m_5776_ of the player's level is false. Each tick it re-syncs fixed-UUID attribute
 * modifiers to the current levels, so raising or lowering a level updates or removes them without
 * stacking. The hurt and damage handlers multiply the event amount in a fixed order. The clone
 * handler copies the level keys to the new player.
 */
package com.yourname.space_and_constellations;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "space_and_constellations")
public class TelescopeAbilities {

    /**
     * Each modifier keeps a fixed UUID, so on later ticks the existing modifier is found and
     * replaced rather than a second copy being added.
     */
    private static final UUID UUID_URSA_ARMOR = UUID.fromString("11111111-1111-1111-1111-111111111111");
    private static final UUID UUID_URSA_KB = UUID.fromString("22222222-2222-2222-2222-222222222222");
    private static final UUID UUID_LEO_HP = UUID.fromString("33333333-3333-3333-3333-333333333333");
    private static final UUID UUID_CAP_STEP = UUID.fromString("44444444-4444-4444-4444-444444444444");
    private static final UUID PISCES_SWIM_UUID = UUID.fromString("87654321-4321-4321-4321-210987654321");
    private static final UUID PISCES_ATK_UUID = UUID.fromString("12345678-1234-1234-1234-123456789012");

    /**
     * Keeps at most one modifier per uuid on the attribute. A positive value adds it, or replaces
     * it when the stored amount differs; zero or less removes it; a null attribute instance does
     * nothing. Example: Ursa rising from 1 to 2 changes the value from 2.0 to 5.0, the stored 2.0
     * no longer matches, so the modifier is removed and re-added with 5.0.
     */
    private static void applyAttribute(Player player, Attribute attribute, UUID uuid, String name, double value, AttributeModifier.Operation op) {
        AttributeInstance inst = player.m_21051_(attribute);
        if (inst != null) {
            AttributeModifier mod = inst.m_22111_(uuid);
            if (value > 0) {
                // Removing before adding keeps a single modifier under this uuid when the amount
                // changes; when the amount already matches, the tick leaves it untouched.
                if (mod == null || mod.m_22218_() != value) {
                    inst.m_22120_(uuid);
                    inst.m_22125_(new AttributeModifier(uuid, name, value, op));
                }
            } else if (mod != null) { 
                inst.m_22120_(uuid); 
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Player player = event.player;
            CompoundTag data = player.getPersistentData();

            // A level of 0 fails every threshold below, so passing 0.0 to applyAttribute clears
            // the bonuses tied to that level.
            int ursa = data.m_128451_("TelescopeConst_ID_0");
            int leo = data.m_128451_("TelescopeConst_ID_1"); 
            int cap = data.m_128451_("TelescopeConst_ID_2"); 
            int pisces = data.m_128451_("TelescopeConst_ID_3");

            // Ursa
            double armorBonus = ursa >= 2 ? 5.0 : (ursa >= 1 ? 2.0 : 0.0);
            // Ursa level 1 gives 2.0 and level 2 or more gives 5.0; level 0 removes the modifier.
            applyAttribute(player, Attributes.f_22284_, UUID_URSA_ARMOR, "Ursa Armor", armorBonus, AttributeModifier.Operation.ADDITION);
            double kbBonus = ursa >= 4 ? 0.25 : 0.0;
            // Ursa level 4 or more adds 0.25; below that the modifier is removed.
            applyAttribute(player, Attributes.f_22278_, UUID_URSA_KB, "Ursa KB", kbBonus, AttributeModifier.Operation.ADDITION);

            // Leo
            double hpBonus = leo >= 1 ? 2.0 : 0.0;
            // Leo level 1 or more adds 2.0.
            applyAttribute(player, Attributes.f_22276_, UUID_LEO_HP, "Leo HP", hpBonus, AttributeModifier.Operation.ADDITION);

            // Cap
            double stepBonus = cap >= 1 ? 0.4 : 0.0;
            // The attribute comes from Forge's STEP_HEIGHT_ADDITION; Cap level 1 or more adds 0.4.
            applyAttribute(player, ForgeMod.STEP_HEIGHT_ADDITION.get(), UUID_CAP_STEP, "Cap Step", stepBonus, AttributeModifier.Operation.ADDITION);
            
            // Runs on every tenth f_19797_ value. It lowers the value from m_150380_ by 0.075,
            // clamped at 0; for example 0.05 becomes 0, and a value already at 0 is left alone.
            if (ursa >= 3 && player.f_19797_ % 10 == 0) {
                if (player.m_20142_() || !player.m_20096_()) {
                    float exh = player.m_36324_().m_150380_();
                    if (exh > 0.0F) player.m_36324_().m_150378_(Math.max(0.0F, exh - 0.075F));
                }
            }
            // Every twentieth f_19797_ value, m_5634_(1.0F) is called only while m_21223_ is below
            // m_21233_, so there is nothing to add once they are equal.
            if (ursa >= 6 && player.f_19797_ % 20 == 0) {
                if (player.m_6144_() && player.m_21223_() < player.m_21233_()) player.m_5634_(1.0F);
            }

            // Track the longest seen duration of each harmful effect and clear it once it drops to 30% of that
            if (leo >= 4 && player.f_19797_ % 5 == 0) {
                // Stored peaks live in the same persistent tag as LeoDur_<id> ints and are sampled
                // every fifth tick. Effects to clear are collected first so the effect collection
                // is not changed while it is being iterated.
                List<MobEffect> toRemove = new ArrayList<>();
                // Peaks of effects now gone are dropped, so a later one starts afresh.
                data.m_128431_().removeIf(key -> key.startsWith("LeoDur_") && player.m_21220_().stream().noneMatch(e -> key.equals("LeoDur_" + e.m_19544_().m_19481_())));
                for (MobEffectInstance effect : player.m_21220_()) {
                    // Only effects for which both m_8093_ and m_19486_ return false are tracked.
                    if (!effect.m_19544_().m_8093_() && !effect.m_19544_().m_19486_()) {
                        String key = "LeoDur_" + effect.m_19544_().m_19481_();
                        int maxD = data.m_128451_(key);
                        int currentD = effect.m_19557_();
                        // A larger current duration, or a stored peak of 0, records the current
                        // duration as the new peak. Example: peak 200 and current 60 gives 60 <=
                        // 200 * 0.3, so the effect is cleared.
                        if (currentD > maxD || maxD == 0 || currentD > maxD + 40) {
                            data.m_128405_(key, currentD);
                        } else if (currentD <= maxD * 0.3F) {
                            // The peak key is erased together with the effect, so a later
                            // application of the same effect starts tracking from its own
                            // duration.
                            toRemove.add(effect.m_19544_());
                            data.m_128473_(key);
                        }
                    }
                }
                // Removal happens only after the loop has finished.
                for (MobEffect e : toRemove) player.m_21195_(e);
            }
            
            // Re-applying a 20-tick effect on every matching tick keeps it active while the block
            // and m_20142_ conditions hold, and for at most 20 ticks after they stop.
            if (cap >= 5 && player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60713_(Blocks.f_152481_) && player.m_20142_()) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 0, false, false, false));
            }

            // Pisces acuático
            if (pisces > 0) {
                if (player.m_5842_()) {
                    int air = player.m_20146_();
                    int maxAir = player.m_6062_();
                    Item chest = player.m_6844_(EquipmentSlot.CHEST).m_41720_();
                    // The chest item counts as heavy only when it is one of these three items.
                    boolean heavy = chest == Items.f_42469_ || chest == Items.f_42473_ || chest == Items.f_42481_;

                    // Above level 16 without a heavy chest item, a 40-tick f_19608_ effect is
                    // refreshed each tick in place of the slower air refill.
                    if (pisces > 16 && !heavy) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, false));
                    } else {
                        if (air < maxAir) {
                            // Example: Pisces 10 is above 8, giving lungsLvl 3 and interval 3, so
                            // one unit of air is added on every third f_19797_ value. Pisces 3
                            // gives interval 10.
                            int lungsLvl = pisces > 12 ? 4 : (pisces > 8 ? 3 : (pisces > 4 ? 2 : 1));
                            int interval = lungsLvl == 4 ? 2 : (lungsLvl == 3 ? 3 : (lungsLvl == 2 ? 5 : 10));
                            if (player.f_19797_ % interval == 0) player.m_20301_(air + 1);
                        }
                    }
                }

                AttributeInstance swimSpd = player.m_21051_(ForgeMod.SWIM_SPEED.get());
                if (pisces > 1) {
                    // Tiers are 2 to 5 for 0.1, 6 to 9 for 0.15, 10 to 13 for 0.2 and 14 or more
                    // for 0.35, applied as MULTIPLY_TOTAL.
                    double swimBoost = pisces > 13 ? 0.35 : (pisces > 9 ? 0.2 : (pisces > 5 ? 0.15 : 0.1));
                    if (swimSpd != null) { 
                        AttributeModifier mod = swimSpd.m_22111_(PISCES_SWIM_UUID); 
                        if (mod == null || mod.m_22218_() != swimBoost) { 
                            swimSpd.m_22120_(PISCES_SWIM_UUID); 
                            swimSpd.m_22118_(new AttributeModifier(PISCES_SWIM_UUID, "Pisces Swim", swimBoost, AttributeModifier.Operation.MULTIPLY_TOTAL)); 
                        } 
                    }
                }

                if (pisces > 17 && player.m_20142_() && player.m_5842_()) {
                    // PiscesDolphinTime holds the game time of the last grant as a long. Example:
                    // a grant at 1000 makes the next one possible at 1301. Each grant gives a
                    // 60-tick effect and sends the translatable grace message.
                    long lastGrace = data.m_128454_("PiscesDolphinTime");
                    long gameTime = player.m_9236_().m_46467_();
                    if (gameTime > lastGrace + 300L) {
                        data.m_128356_("PiscesDolphinTime", gameTime);
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 60, 0, false, false, false));
                        player.m_5661_(Component.m_237115_("ability.space_and_constellations.pisces.grace"), true);
                    }
                }

                // Pisces above 15 and m_5842_ gives 0.30; otherwise 0.0 is passed, which removes
                // the modifier, so it switches with the condition every tick.
                applyAttribute(player, Attributes.f_22283_, PISCES_ATK_UUID, "Pisces Atk", (pisces > 15 && player.m_5842_() ? 0.30 : 0.0), AttributeModifier.Operation.MULTIPLY_TOTAL);

                // This applies only at exactly level 19. The m_5842_ branch takes priority over
                // the m_46758_ check.
                if (pisces == 19) {
                    if (player.m_5842_()) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false, false));
                    } else if (player.m_9236_().m_46758_(player.m_20183_())) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0, false, false, false));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Runs for the player being hurt, and the reductions multiply in order. Example: 10 damage
        // with the Leo 3 low-health cut and a "fall" source at Cap 4 becomes 9, then 6.3.
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
            int leo = player.getPersistentData().m_128451_("TelescopeConst_ID_1");
            int ursa = player.getPersistentData().m_128451_("TelescopeConst_ID_0");
            int cap = player.getPersistentData().m_128451_("TelescopeConst_ID_2");
            int pisces = player.getPersistentData().m_128451_("TelescopeConst_ID_3");

            if (leo >= 3 && player.m_21223_() < player.m_21233_() * 0.70F) event.setAmount(event.getAmount() * 0.90F);
            // On each hurt event there is a 15% chance to give amplifier 1 of f_19606_ for 60
            // ticks and send the fury message, whatever the amount.
            if (ursa >= 7 && Math.random() < 0.15) { player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1, false, false, false)); player.m_5661_(Component.m_237115_("ability.space_and_constellations.ursa.fury"), true); }
            // Fall damage is recognised only by the source's m_19385_ string equalling "fall".
            if (cap >= 4 && event.getSource().m_19385_().equals("fall")) event.setAmount(event.getAmount() * 0.70F);
            
            if (pisces > 2 && player.m_20071_()) {
                // Pisces 3 to 6 gives level 1 (x0.95), 7 to 10 gives level 2 (x0.90), and 11 or
                // more gives level 3 (x0.85).
                int scaleLvl = pisces > 10 ? 3 : (pisces > 6 ? 2 : 1);
                event.setAmount(event.getAmount() * (1.0F - (scaleLvl * 0.05F))); 
            }
            // Sources in tag f_268745_ take a further x0.85 above level 14.
            if (pisces > 14 && event.getSource().m_269533_(DamageTypeTags.f_268745_)) event.setAmount(event.getAmount() * 0.85F);
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // Keyed on the attacker from m_7639_, and the boosts stack. Example: 10 with a sword at
        // Leo 2 becomes 11, a crit at Leo 6 makes it 12.1, and Ursa 5 with item f_42740_ in the
        // m_21206_ slot makes it 14.52.
        if (event.getSource().m_7639_() instanceof Player player && !player.m_9236_().m_5776_()) {
            int leo = player.getPersistentData().m_128451_("TelescopeConst_ID_1");
            int ursa = player.getPersistentData().m_128451_("TelescopeConst_ID_0");
            int pisces = player.getPersistentData().m_128451_("TelescopeConst_ID_3");
            boolean isSword = player.m_21205_().m_41720_() instanceof SwordItem;

            if (leo >= 2 && isSword) event.setAmount(event.getAmount() * 1.10F);
            
            // The crit flag is computed here from the attacker's own state at the moment of the
            // event.
            boolean isCrit = !player.m_20096_() && player.m_20184_().f_82480_ < 0.0D && !player.m_20069_() && !player.m_21023_(MobEffects.f_19610_) && !player.m_20159_();
            // On a crit there is a 40% chance to give the damaged entity amplifier 1 of f_19597_
            // for 80 ticks.
            if (leo >= 6 && isCrit) { event.setAmount(event.getAmount() * 1.1F); if (Math.random() < 0.40) { event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1, false, false, false)); player.m_5661_(Component.m_237115_("ability.space_and_constellations.leo.golden_blood"), true); } }
            if (ursa >= 5 && player.m_21206_().m_150930_(Items.f_42740_) && isSword) event.setAmount(event.getAmount() * 1.2F);
            
            if (pisces > 3 && (player.m_20071_() || event.getEntity().m_20071_())) {
                // Pisces 4 to 7 gives x1.05, 8 to 11 gives x1.10 and 12 or more gives x1.15, when
                // either side satisfies m_20071_.
                int hunterLvl = pisces > 11 ? 3 : (pisces > 7 ? 2 : 1);
                event.setAmount(event.getAmount() * (1.0F + (hunterLvl * 0.05F)));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof Player player && !player.m_9236_().m_5776_()) {
            // The kill bonus needs Leo level 5 or more and grants a 100-tick effect to the killer.
            if (player.getPersistentData().m_128451_("TelescopeConst_ID_1") >= 5) { player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, false, false)); player.m_5661_(Component.m_237115_("ability.space_and_constellations.leo.roar"), true); }
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            // This handler has no m_5776_ guard; it adds 0.25 to the y component of m_20184_
            // wherever the event fires.
            if (player.getPersistentData().m_128451_("TelescopeConst_ID_2") >= 2) player.m_20256_(player.m_20184_().m_82520_(0.0, 0.25, 0.0));
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (player.getPersistentData().m_128451_("TelescopeConst_ID_2") >= 3 && player.m_5842_()) {
            // Factors multiply: both conditions true gives 1.4 * 5 * 5 = 35 times the speed.
            float multiplier = 1.4F;
            if (!EnchantmentHelper.m_44934_(player)) multiplier *= 5.0F;
            if (!player.m_20096_()) multiplier *= 5.0F;
            event.setNewSpeed(event.getNewSpeed() * multiplier);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player clone = event.getEntity();
        // Only integer keys TelescopeConst_ID_0 to TelescopeConst_ID_49 that are present are
        // copied. LeoDur_ peaks and PiscesDolphinTime are not copied, so they start fresh on the
        // clone.
        for (int i = 0; i < 50; i++) {
            String key = "TelescopeConst_ID_" + i;
            if (original.getPersistentData().m_128441_(key)) {
                clone.getPersistentData().m_128405_(key, original.getPersistentData().m_128451_(key));
            }
        }
    }
}
