// Stand-in for Minecraft's Biome.
package net.minecraft.world.level.biome;

public record Biome(float m_47554_) {}
