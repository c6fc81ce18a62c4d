// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BlockState {
    private final Block block;
    private final Map<DirectionProperty, Direction> values;

    public BlockState(Block block, Map<DirectionProperty, Direction> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block block) { return this.block == block; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    /**
     * Gives null for an unset property; Minecraft throws.
     */
    public Direction m_61143_(DirectionProperty property) { return values.get(property); }

    /**
     * Makes a new object on each call; Minecraft reuses one instance per set of values.
     */
    public BlockState m_61124_(DirectionProperty property, Direction value) {
        Map<DirectionProperty, Direction> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
