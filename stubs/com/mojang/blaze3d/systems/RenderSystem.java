// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexSorting;
import java.util.function.Supplier;
import org.joml.Matrix4f;

/**
 * All methods are empty; Minecraft's versions set OpenGL render state.
 */
public class RenderSystem {
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {}
    public static void setShader(Supplier<?> shader) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean mask) {}
    public static void enableCull() {}
    public static void disableCull() {}
}
