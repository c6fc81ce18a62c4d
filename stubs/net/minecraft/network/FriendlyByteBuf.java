// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
}
