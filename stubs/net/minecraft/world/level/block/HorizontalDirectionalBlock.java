// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * Holds only a name here; no allowed directions are checked.
     */
    public static final DirectionProperty f_54117_ = new DirectionProperty("facing");

    protected HorizontalDirectionalBlock(Properties properties) { super(properties); }
}
