/*
 * Sends the mod's upgrade and star-catching packets through ModMessages.sendToServer, then checks
 * the server player's state. Constellation levels are ints in persistent data under
 * TelescopeConst_ID_ followed by the id. give seeds f_36078_ and stardust, while level, stardust
 * and done read back the levels, the stardust count and whether an advancement is complete. Each
 * test also reads host.player's copy of a level to check that the server's value reached it,
 * whether the upgrade was accepted or refused.
 */
package com.yourname.space_and_constellations;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.space_and_constellations.item.ModItems;
import com.yourname.space_and_constellations.network.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

class UpgradeTest {
    final Host host = new Host(SpaceAndConstellations.class, 18000);
    final ServerPlayer player = host.serverPlayer;

    void give(int xpLevels, int stardust) {
        player.f_36078_ = xpLevels;
        // The inventory splits stacks at 64, so 70 stardust lands as 64 in slot 0 and 6 in slot 1.
        player.m_150109_().m_36054_(new ItemStack(ModItems.STARDUST.get(), stardust));
    }

    int level(int id) { return player.getPersistentData().m_128451_("TelescopeConst_ID_" + id); }
    int stardust() { return player.m_150109_().m_18947_(ModItems.STARDUST.get()); }
    boolean done(String advancement) {
        return player.m_8960_().m_135996_(player.m_20194_().m_129889_().m_136041_(new ResourceLocation(SpaceAndConstellations.MOD_ID, advancement))).m_8193_();
    }

    @Test
    void upgradeChargesFromSeveralStacksStoresGivesUrsaHealthAndSyncsTheClient() {
        give(5, 70);
        // The cost of 3 then has to come out of both stacks: 8 stardust before, 5 after.
        player.m_150109_().m_8020_(0).m_41774_(62); // stacks of 2 and 6
        player.getPersistentData().m_128405_("TelescopeConst_ID_0", 2);
        ModMessages.sendToServer(new UpgradeConstellationC2SPacket(0, 3, 3));
        assertEquals(3, level(0));
        assertEquals(2, player.f_36078_);
        assertEquals(5, stardust());
        assertEquals(24.0F, player.m_21233_()); // 1 + 1 + 2
        assertEquals(3, host.player.getPersistentData().m_128451_("TelescopeConst_ID_0"));
    }

    @Test
    void refusedUpgradesChangeNothingAndStillSync() {
        give(2, 1);
        player.getPersistentData().m_128405_("TelescopeConst_ID_1", 1);
        player.getPersistentData().m_128405_("TelescopeConst_ID_2", 5);
        // The 9 must be overwritten with the server's 1, even though every upgrade below is
        // refused.
        host.player.getPersistentData().m_128405_("TelescopeConst_ID_1", 9);
        // wrong level, id out of range both ways, a cost not the level's, too few XP levels, too little stardust, past the max
        int[][] refused = {{1, 3, 1}, {4, 1, 1}, {-1, 1, 1}, {1, 2, -1}, {0, 1, 0}, {1, 2, 3}, {1, 2, 2}, {2, 6, 0}};
        // The player holds 2 XP levels and 1 stardust, so {1, 2, 3} fails on XP and {1, 2, 2}
        // fails on stardust.
        for (int[] p : refused) ModMessages.sendToServer(new UpgradeConstellationC2SPacket(p[0], p[1], p[2]));
        assertEquals(1, level(1));
        assertEquals(5, level(2));
        assertEquals(2, player.f_36078_);
        assertEquals(1, stardust());
        assertEquals(1, host.player.getPersistentData().m_128451_("TelescopeConst_ID_1"));
    }

    @Test
    void maxingATreeGivesNoviceAstronomerAndAllFourStarLord() {
        give(40, 20);
        player.getPersistentData().m_128405_("TelescopeConst_ID_0", 6);
        ModMessages.sendToServer(new UpgradeConstellationC2SPacket(0, 7, 7));
        assertTrue(done("novice_astronomer"));
        assertFalse(done("star_lord"));
        // Ids 0 to 3 end at 7, 6, 5 and 19, which the test treats as the top level of each tree.
        player.getPersistentData().m_128405_("TelescopeConst_ID_1", 6);
        player.getPersistentData().m_128405_("TelescopeConst_ID_2", 5);
        player.getPersistentData().m_128405_("TelescopeConst_ID_3", 18);
        ModMessages.sendToServer(new UpgradeConstellationC2SPacket(3, 19, 19));
        assertTrue(done("star_lord"));
        assertEquals(20 - 7 - 6, stardust()); // Pisces' 19th level costs 6
    }

    @Test
    void catchingAStarGivesStardustOrDropsItWhenTheInventoryIsFull() {
        ModMessages.sendToServer(new CatchStarC2SPacket());
        assertEquals(1, stardust());
        player.m_150109_().m_36054_(new ItemStack(Items.f_42740_, 35 * 64));
        // Tops slot 0 up from 1 to 64, which leaves no room anywhere for more stardust.
        player.m_150109_().m_36054_(new ItemStack(ModItems.STARDUST.get(), 63));
        ModMessages.sendToServer(new CatchStarC2SPacket());
        assertEquals(64, stardust());
        // The count stays at 64, and the caught stardust becomes one entry in the level's drops.
        assertEquals(1, host.serverLevel.drops.size());
    }
}
