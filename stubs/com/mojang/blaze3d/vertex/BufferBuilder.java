// Stand-in for Minecraft: keeps what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class BufferBuilder {
    public record Batch(VertexFormat.Mode mode, List<Vector3f> vertices) {}
    public final List<Batch> drawn = new ArrayList<>();
    private Batch building;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { building = new Batch(mode, new ArrayList<>()); }
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) { building.vertices().add(matrix.transformPosition(new Vector3f(x, y, z))); return this; }
    /**
     * Colours are dropped here; Minecraft writes them into each vertex.
     */
    public BufferBuilder m_85950_(float r, float g, float b, float a) { return this; }
    public BufferBuilder m_6122_(int r, int g, int b, int a) { return this; }
    public void m_5752_() {}
    void end() { drawn.add(building); }
}
