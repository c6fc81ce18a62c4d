/*
 * A telescope block that faces horizontally and uses a fixed outline of three boxes. When used, it
 * refuses with a status message if the level reports rain or a storm, if the time of day is
 * outside a night window, or if any block in the column above it up to the level's height limit
 * fails the m_60795_ check. Otherwise the client opens the telescope screen and the server sends
 * that player a SyncConstellationsS2CPacket.
 */
package com.yourname.space_and_constellations.block;

import com.yourname.space_and_constellations.client.TelescopeScreen;
import com.yourname.space_and_constellations.network.ModMessages;
import com.yourname.space_and_constellations.network.SyncConstellationsS2CPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TelescopeBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    // 侧卧望远镜形状
    protected static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(4, 0, 4, 12, 13, 12),  // 底座
            Block.m_49796_(6, 13, 7, 10, 15, 10),  // 眼部
            Block.m_49796_(5, 15, -2, 11, 26, 18)   // 镜筒
    );

    public TelescopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state points FACING north; the placement method below replaces it for blocks
        // that players place.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here, or the m_61124_ calls in the constructor and in
        // placement would have no property to set.
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_46471_() || level.m_46470_()) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237115_("message.space_and_constellations.telescope.raining"), true);
            }
            // The result depends only on m_5776_, so client and server return matching results for
            // the same refusal.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // The day time is reduced to a 24000 cycle; 37000 becomes 13000 and passes, while 36999
        // becomes 12999 and is refused.
        long time = level.m_46468_() % 24000;
        if (time < 13000 || time > 23500) { // 不是夜晚时间
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237115_("message.space_and_constellations.telescope.too_bright"), true);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // 检查上方是否有方块
        for (int y = pos.m_123342_() + 1; y < level.m_151558_(); ++y) {
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (!level.m_8055_(checkPos).m_60795_()) {
                if (!level.m_5776_()) {
                    player.m_5661_(Component.m_237115_("message.space_and_constellations.telescope.blocked_above"), true);
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
        }

        // 客户端：打开屏幕
        if (level.m_5776_()) {
            // The screen is a client class, so it is opened only when the level is client-side, and
            // through TelescopeScreen.open so that a server never loads it; the server sends the
            // player's constellation levels for it to show.
            openTelescopeScreen();
        } else {
            // Casting the player to ServerPlayer here assumes that on the server side it is one.
            ModMessages.sendToPlayer(new SyncConstellationsS2CPacket(player), (ServerPlayer) player);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    private void openTelescopeScreen() {
        TelescopeScreen.open();
    }
}
