package com.yourname.space_and_constellations.network;

import com.yourname.space_and_constellations.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Sent when the client catches the falling star; the server gives one stardust. */
public class CatchStarC2SPacket {
    /**
     * Carries no data. Both constructors and toBytes are empty, so the message is just its id.
     */
    public CatchStarC2SPacket() {
    }

    public CatchStarC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Deferred to the server's main thread, where changing the inventory is allowed.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // No sending player means there is nobody to give the stardust to.
            if (player == null) return;
            ItemStack stardust = new ItemStack(ModItems.STARDUST.get());
            // What does not fit in the inventory is dropped at the player's feet.
            if (!player.m_36356_(stardust)) player.m_36176_(stardust, false);
        });
        return true;
    }
}
