// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

public class VertexSorting {
    public static final VertexSorting f_276450_ = new VertexSorting();
}
