// Stand-in for Minecraft.
package net.minecraft.world.food;

public class FoodData {
    private float exhaustion;

    public float m_150380_() { return exhaustion; }
    public void m_150378_(float exhaustion) { this.exhaustion = exhaustion; }
}
