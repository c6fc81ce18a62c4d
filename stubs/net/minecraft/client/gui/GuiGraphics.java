// Stand-in for Minecraft: keeps the texts drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public int m_280430_(Font font, Component text, int x, int y, int color) { texts.add(text.toString()); return x + font.m_92895_(text.toString()); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { texts.add(text.toString()); }
    /**
     * Draws nothing in this stub, unlike Minecraft's GuiGraphics.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public PoseStack m_280168_() { return pose; }
}
