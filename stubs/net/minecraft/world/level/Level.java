// Stand-in for Minecraft: the server's and the client's level share one Data.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public static class Data {
        public long dayTime, gameTime;
        public boolean raining, thundering;
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, Float> temperatures = new HashMap<>();
    }

    public final Data data;
    private final boolean clientSide;
    public final List<ItemStack> drops = new ArrayList<>();

    public Level(Data data, boolean clientSide) { this.data = data; this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public long m_46468_() { return data.dayTime; }
    public long m_46467_() { return data.gameTime; }
    public boolean m_46471_() { return data.raining; }
    public boolean m_46470_() { return data.thundering; }
    /**
     * Gives the level-wide rain flag at any position; Minecraft also checks sky access, height and
     * the biome's precipitation.
     */
    public boolean m_46758_(BlockPos pos) { return data.raining; }
    public int m_151558_() { return 320; }
    public BlockState m_8055_(BlockPos pos) { return data.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_46597_(BlockPos pos, BlockState state) { data.blocks.put(pos, state); return true; }
    /**
     * The biome holds only a temperature, read from the shared map, or 0.8 where none is set.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return () -> new Biome(data.temperatures.getOrDefault(pos, 0.8F)); }
    public int m_46941_() { return (int) (data.dayTime / 24000L % 8L + 8L) % 8; }

    /** 0 at noon, 0.5 at midnight. */
    public float m_46942_(float partialTick) {
        double d = ((data.dayTime / 24000.0 - 0.25) % 1.0 + 1.0) % 1.0;
        return (float) (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0F;
    }
}
