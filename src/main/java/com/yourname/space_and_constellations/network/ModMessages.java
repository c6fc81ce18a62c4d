/*
 * Builds the mod's network channel and registers its three messages, two client-to-server and one
 * server-to-client, each with its encoder, decoding constructor and handler. Client and server
 * each accept only the version string "1", and both sides must call register in the same order so
 * the numeric ids match.
 */
package com.yourname.space_and_constellations.network;

import com.yourname.space_and_constellations.SpaceAndConstellations;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SpaceAndConstellations.MOD_ID, "messages"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids follow call order: 0 for upgrades, 1 for star catches, 2 for the sync; inserting a
        // message in the middle shifts every later id.
        int id = 0;
        INSTANCE.registerMessage(id++, UpgradeConstellationC2SPacket.class, UpgradeConstellationC2SPacket::toBytes,
                UpgradeConstellationC2SPacket::new, UpgradeConstellationC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, CatchStarC2SPacket.class, CatchStarC2SPacket::toBytes,
                CatchStarC2SPacket::new, CatchStarC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, SyncConstellationsS2CPacket.class, SyncConstellationsS2CPacket::toBytes,
                SyncConstellationsS2CPacket::new, SyncConstellationsS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Sends to that one player's connection only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
