// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; f_41373_.put(block, this); }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        // Sets the block directly, with no placement checks, sound or item use, unlike Minecraft.
        context.level().m_46597_(context.pos(), block.m_5573_(context));
        return InteractionResult.m_19078_(context.level().m_5776_());
    }
}
