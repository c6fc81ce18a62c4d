/*
 * Carries one level per constellation from server to client. The player constructor reads the
 * levels from the player's persistent data, toBytes writes a count followed by each level, and the
 * buffer constructor reads them back. handle writes them into the client player's persistent data,
 * where TelescopeScreen reads them.
 */
package com.yourname.space_and_constellations.network;

import com.yourname.space_and_constellations.constellation.ConstellationManager;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/** Tells the client the player's level of each constellation, kept as on the server under TelescopeConst_ID_<id>. */
public class SyncConstellationsS2CPacket {
    private final int[] levels;

    public SyncConstellationsS2CPacket(Player player) {
        this.levels = new int[ConstellationManager.getConstellations().size()];
        // Keys use the list position i, while TelescopeScreen reads them back by id; the two agree
        // because the ids 0 to 3 match the positions.
        for (int i = 0; i < levels.length; i++) levels[i] = player.getPersistentData().m_128451_("TelescopeConst_ID_" + i);
    }

    public SyncConstellationsS2CPacket(FriendlyByteBuf buf) {
        // The length comes from the buffer, not the local list, so the client stores as many
        // levels as the server sent.
        this.levels = new int[buf.readInt()];
        for (int i = 0; i < levels.length; i++) levels[i] = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(levels.length);
        for (int level : levels) buf.writeInt(level);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        // Queued to run on the client's main thread rather than the network thread that decoded
        // the packet.
        supplier.get().enqueueWork(() -> {
            CompoundTag data = Minecraft.m_91087_().f_91074_.getPersistentData();
            for (int i = 0; i < levels.length; i++) data.m_128405_("TelescopeConst_ID_" + i, levels[i]);
        });
        return true;
    }
}
