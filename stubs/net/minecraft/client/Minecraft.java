// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public ServerPlayer connection; // stand-in: the player's server side

    public static Minecraft m_91087_() { return INSTANCE; }
    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // Every screen gets a fixed 427 by 240 size; Minecraft uses the window's scaled size.
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
