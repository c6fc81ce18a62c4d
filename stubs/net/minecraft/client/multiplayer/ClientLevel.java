// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level.Data data) { super(data, true); }

    /** 0 by day, 0.5 at midnight. */
    public float m_104811_(float partialTick) {
        float f = 1.0F - ((float) Math.cos(m_46942_(partialTick) * Math.PI * 2) * 2.0F + 0.25F);
        f = Math.max(0.0F, Math.min(1.0F, f));
        return f * f * 0.5F;
    }
}
