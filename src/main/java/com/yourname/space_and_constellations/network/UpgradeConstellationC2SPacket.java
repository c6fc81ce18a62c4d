/*
 * Handles a client's request to raise one constellation tree by one level, paid in XP levels and
 * stardust items. The packet carries a constellation id, the requested level and an XP cost.
 * handle queues work on the server that validates all three values against the stored level and
 * MAX_UPGRADES, charges the player, stores the new level in persistent data and applies that
 * level's effects. A second queued task sends the player's levels back, whether or not the upgrade
 * was made.
 */
package com.yourname.space_and_constellations.network;

import com.yourname.space_and_constellations.item.ModItems;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UpgradeConstellationC2SPacket {
    private final int constellationId;
    private final int upgradeLevel;
    private final int cost;
    /**
     * Indexed by constellation id, this gives each tree's highest level, so its length of 4 also
     * sets the range of valid ids, 0 to 3.
     */
    public static final int[] MAX_UPGRADES = {7, 6, 5, 19};
    /**
     * A fixed id lets handle remove the previous health modifier before adding a new one, so
     * upgrades replace the bonus instead of stacking it.
     */
    private static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("c0759020-0081-4ba2-8a9d-5eb6cb50a631");

    public UpgradeConstellationC2SPacket(int constellationId, int upgradeLevel, int cost) {
        this.constellationId = constellationId;
        this.upgradeLevel = upgradeLevel;
        this.cost = cost;
    }

    public UpgradeConstellationC2SPacket(FriendlyByteBuf buf) {
        // Reads must follow the same order as the writes in toBytes, or the fields arrive swapped.
        this.constellationId = buf.readInt();
        this.upgradeLevel = buf.readInt();
        this.cost = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(constellationId);
        buf.writeInt(upgradeLevel);
        buf.writeInt(cost);
    }

    /** The stardust that level upgradeLevel of a constellation costs; the telescope screen shows the same. */
    public static int stardustCost(int constellationId, int upgradeLevel) {
        // Every id except 3 costs one stardust per level, so id 1 at level 4 costs 4. Id 3 costs
        // in bands of four levels, so level 10 costs 3 and level 19 costs 6.
        int stardustCost = upgradeLevel;

        if (constellationId == 3) {
            if (upgradeLevel <= 4) stardustCost = 1;
            else if (upgradeLevel <= 8) stardustCost = 2;
            else if (upgradeLevel <= 12) stardustCost = 3;
            else if (upgradeLevel <= 16) stardustCost = 4;
            else if (upgradeLevel <= 18) stardustCost = 5;
            else stardustCost = 6;
        }
        return stardustCost;
    }

    private void grantAdvancement(ServerPlayer player, String advancementId) {

        ServerAdvancementManager advancementManager = player.m_20194_().m_129889_();
        Advancement advancement = advancementManager.m_136041_(new ResourceLocation(advancementId));

        // An id with no loaded advancement is skipped without error.
        if (advancement != null) {
                AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
                if (!progress.m_8193_()) {
                    // Each criterion that the progress lists is awarded, which completes the
                    // advancement in one step.
                    for (String criterion : progress.m_8219_()) {
                        player.m_8960_().m_135988_(advancement, criterion);
                    }
                }
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // This check runs before MAX_UPGRADES is indexed, so an out-of-range id is dropped
            // instead of throwing.
            if (this.constellationId < 0 || this.constellationId >= MAX_UPGRADES.length) return;
            int currentLevel = player.getPersistentData().m_128451_("TelescopeConst_ID_" + this.constellationId);
            // Only the next level is accepted, so a request to skip levels or to repeat the
            // current one does nothing.
            if (this.upgradeLevel != currentLevel + 1 || this.upgradeLevel > MAX_UPGRADES[this.constellationId]) return;
            if (this.cost != this.upgradeLevel) return; // a level costs as many XP levels

            int stardustCost = stardustCost(this.constellationId, this.upgradeLevel);

            int currentStardust = player.m_150109_().m_18947_(ModItems.STARDUST.get());

            if (player.f_36078_ >= this.cost && currentStardust >= stardustCost) {
                player.m_6749_(-this.cost);
                int removedCount = 0;
                // Slots are drained in order, taking the smaller of the amount still owed and the
                // stack size. A cost of 5 over stacks of 3 and 4 takes 3, then 2.
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_150930_(ModItems.STARDUST.get())) {
                        int toRemove = Math.min(stardustCost - removedCount, stack.m_41613_());
                        stack.m_41774_(toRemove);
                        removedCount += toRemove;
                        if (removedCount >= stardustCost) break;
                    }
                }

                player.getPersistentData().m_128405_("TelescopeConst_ID_" + this.constellationId, this.upgradeLevel);

                if (this.constellationId == 0) {
                    double bonusHealth = 0;
                    // The bonus adds up over every level reached: level 3 gives 1+1+2 = 4, and
                    // level 7 gives 20.
                    if (this.upgradeLevel >= 1) bonusHealth += 1.0;
                    if (this.upgradeLevel >= 2) bonusHealth += 1.0;
                    if (this.upgradeLevel >= 3) bonusHealth += 2.0;
                    if (this.upgradeLevel >= 4) bonusHealth += 3.0;
                    if (this.upgradeLevel >= 5) bonusHealth += 3.0;
                    if (this.upgradeLevel >= 6) bonusHealth += 4.0;
                    if (this.upgradeLevel >= 7) bonusHealth += 6.0;

                    AttributeInstance healthAttribute = player.m_21051_(Attributes.f_22276_);
                    if (healthAttribute != null) {
                        healthAttribute.m_22120_(HEALTH_MODIFIER_UUID);
                        healthAttribute.m_22125_(new AttributeModifier(HEALTH_MODIFIER_UUID, "Constellation Health", bonusHealth, AttributeModifier.Operation.ADDITION));
                        // The player is healed by the full bonus, so the added health starts out
                        // filled.
                        player.m_5634_((float) bonusHealth);
                    }
                }

                if (this.constellationId >= 0 && this.constellationId < MAX_UPGRADES.length && this.upgradeLevel == MAX_UPGRADES[this.constellationId]) {
                    grantAdvancement(player, "space_and_constellations:novice_astronomer");

                    // The level stored above is already counted here, so the upgrade that
                    // completes the last tree grants star_lord.
                    boolean allTreesMaxed = true;
                    for (int i = 0; i < MAX_UPGRADES.length; i++) {
                        if (player.getPersistentData().m_128451_("TelescopeConst_ID_" + i) < MAX_UPGRADES[i]) {
                            allTreesMaxed = false;
                            break;
                        }
                    }
                    if (allTreesMaxed) {
                        grantAdvancement(player, "space_and_constellations:star_lord");
                    }
                }
            }
        });
        // Made or refused, the client learns the levels the server holds.
        context.enqueueWork(() -> {
            if (context.getSender() != null) ModMessages.sendToPlayer(new SyncConstellationsS2CPacket(context.getSender()), context.getSender());
        });
        // Returning true marks the packet as handled, even when the queued checks later refuse the
        // upgrade.
        return true;
    }
}
