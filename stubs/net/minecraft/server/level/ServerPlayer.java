// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(Level level, MinecraftServer server) { super(level); this.server = server; }
    public MinecraftServer m_20194_() { return server; }
    public PlayerAdvancements m_8960_() { return advancements; }
}
