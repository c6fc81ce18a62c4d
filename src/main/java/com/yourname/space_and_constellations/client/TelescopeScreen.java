/*
 * Draws the selected constellation's stars and traced lines around a point 50 pixels right of the
 * screen's centre, turns clicks near a star into steps along its path, and asks the server for the
 * next level through ModMessages. Completion lives in the static completedConstellations array. A
 * finished trace sets it, and so does a level above 0 in the client player's persistent data,
 * which SyncConstellationsS2CPacket writes. Each frame re-reads those levels and sets the upgrade
 * button's flag from them.
 */
package com.yourname.space_and_constellations.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.*;
import com.yourname.space_and_constellations.constellation.*;
import com.yourname.space_and_constellations.network.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

/** Pick a constellation, trace its stars in path order to complete it, and buy its next upgrade level. */
public class TelescopeScreen extends Screen {
    // One slot per constellation in ConstellationManager.getConstellations() order; null until the screen first opens.
    public static boolean[] completedConstellations;

    private static final float SCALE = 0.08f; // ±1000 spans 160 pixels
    private static final int STAR_RADIUS = 3;

    private int selected = 0;
    private int traced = 0; // how many stars of the selected path are traced
    private Button upgradeButton;

    public TelescopeScreen() {
        super(Component.m_237115_("screen.space_and_constellations.telescope"));
    }

    @Override
    protected void m_7856_() {
        List<Constellation> constellations = ConstellationManager.getConstellations();
        // Allocated only on the first call and kept in a static field, so flags survive closing
        // and reopening the screen; its length follows the list size, which is four for the
        // current list.
        if (completedConstellations == null) completedConstellations = new boolean[constellations.size()];
        // Buttons stack down from y 30 in steps of 24, each 100 by 20 at x 10; index is copied
        // because the lambda needs an effectively final value.
        for (int i = 0; i < constellations.size(); i++) {
            int index = i;
            this.m_142416_(Button.m_253074_(Component.m_237115_(constellations.get(i).name), button -> select(index))
                    .m_252987_(10, 30 + i * 24, 100, 20).m_253136_());
        }
        // Placed below the list: with four constellations, its top edge is at 40 + 4 × 24 = 136.
        upgradeButton = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.space_and_constellations.upgrade"), button -> upgrade())
                .m_252987_(10, 40 + constellations.size() * 24, 100, 20).m_253136_());
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new TelescopeScreen());
    }

    /**
     * Resets the trace so progress on one path never carries over to another constellation's path.
     */
    private void select(int index) {
        selected = index;
        traced = 0;
    }

    private Constellation constellation() {
        return ConstellationManager.getConstellations().get(selected);
    }

    /** The player's level of constellation index; a level above 0 marks it completed. */
    private int level(int index) {
        // The key uses the constellation's id, not its list position; the flag is only ever set
        // here and never cleared.
        int level = this.f_96541_.f_91074_.getPersistentData().m_128451_("TelescopeConst_ID_" + ConstellationManager.getConstellations().get(index).id);
        if (level > 0) completedConstellations[index] = true;
        return level;
    }

    private void upgrade() {
        // The packet carries the constellation id followed by the next level in both remaining
        // fields, so level 2 sends (id, 3, 3).
        int next = level(selected) + 1;
        ModMessages.sendToServer(new UpgradeConstellationC2SPacket(constellation().id, next, next));
    }

    /**
     * With width 320 the base is 160 + 50 = 210, so a star at x 700 lands at 210 + 700 × 0.08 =
     * 266.
     */
    private float starX(ConstellationPoint point) {
        return this.f_96543_ / 2f + 50 + point.x * SCALE;
    }

    /**
     * Sky y is negated because screen y grows downwards: with height 240, a star at y 300 is drawn
     * at 120 − 24 = 96.
     */
    private float starY(ConstellationPoint point) {
        return this.f_96544_ / 2f - point.y * SCALE;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so a click on a button never counts as a star click.
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Constellation c = constellation();
        // Must come before the loop: after a finished trace, traced equals path.length, and
        // c.path[traced] would run past the array.
        if (completedConstellations[selected]) return false;
        for (int i = 0; i < c.points.size(); i++) {
            ConstellationPoint point = c.points.get(i);
            // The hit box is the 7 by 7 square within STAR_RADIUS of the star on both axes; the
            // first star in points order that contains the click wins.
            if (Math.abs(mouseX - starX(point)) <= STAR_RADIUS && Math.abs(mouseY - starY(point)) <= STAR_RADIUS) {
                // The next star of the path advances the trace; any other star starts it over.
                traced = c.path[traced] == i ? traced + 1 : 0;
                // Leo's path has 10 entries, so ten correct clicks in a row complete it; a wrong
                // star, even the path's first one, drops traced to 0 rather than 1.
                if (traced == c.path.length) completedConstellations[selected] = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        Constellation c = constellation();
        // Refreshes every flag from the synced levels each frame, so a level received from the
        // server marks a constellation completed without any trace.
        for (int i = 0; i < completedConstellations.length; i++) level(i);
        int level = level(selected);
        // Indexed by list position, which matches the ids 0 to 3 in ConstellationManager.
        int max = UpgradeConstellationC2SPacket.MAX_UPGRADES[selected];
        boolean completed = completedConstellations[selected];
        // The upgrade button's flag is true only for a completed constellation below its maximum,
        // and it changes only here, once per frame.
        upgradeButton.f_93623_ = completed && level < max;

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        graphics.m_280430_(this.f_96547_, Component.m_237110_("screen.space_and_constellations.level", level, max), 10, this.f_96544_ - 40, 0xFFFFFF);
        // At level 1 of 6 this shows the cost of level 2 from stardustCost with the constellation
        // id; at the maximum it shows the max-level text instead.
        graphics.m_280430_(this.f_96547_, level < max
                ? Component.m_237110_("screen.space_and_constellations.cost", level + 1, UpgradeConstellationC2SPacket.stardustCost(c.id, level + 1))
                : Component.m_237115_("screen.space_and_constellations.max_level"), 10, this.f_96544_ - 28, 0xFFFFFF);

        // The traced lines, or all of them once completed, drawn as the sky draws a constellation's lines.
        int lines = completed ? c.path.length - 1 : Math.max(0, traced - 1);
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        RenderSystem.setShader(GameRenderer::m_172811_);
        bufferbuilder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        // DEBUG_LINES joins each pair of vertices, so each line adds two: with traced at 3, lines
        // is 2, drawing path[0] to path[1] and path[1] to path[2] with four vertices.
        for (int j = 0; j < lines; j++) {
            ConstellationPoint p1 = c.points.get(c.path[j]);
            ConstellationPoint p2 = c.points.get(c.path[j + 1]);
            bufferbuilder.m_252986_(matrix, starX(p1), starY(p1), 0).m_6122_(255, 255, 255, 200).m_5752_();
            bufferbuilder.m_252986_(matrix, starX(p2), starY(p2), 0).m_6122_(255, 255, 255, 200).m_5752_();
        }
        // Drawn even when lines is 0, which leaves an empty batch in the buffer.
        tesselator.m_85914_();

        for (ConstellationPoint point : c.points) {
            int x = (int) starX(point);
            int y = (int) starY(point);
            graphics.m_280509_(x - STAR_RADIUS + 1, y - STAR_RADIUS + 1, x + STAR_RADIUS, y + STAR_RADIUS, 0xFFFFFFCC);
        }
        // Called last, so the buttons draw over the stars and lines.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // The sky keeps turning while the player looks through the telescope.
        return false;
    }
}
