// The stand-in's example, not part of the mod: places and uses a telescope, runs ticks, prints what the player was shown.
package standin;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.yourname.space_and_constellations.SpaceAndConstellations;
import com.yourname.space_and_constellations.block.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;

public class Example {
    public static void main(String[] args) {
        Host host = new Host(SpaceAndConstellations.class, 4 * 24000 + 6000); // noon of the fifth day
        BlockPos pos = new BlockPos(0, 64, 0);
        host.serverPlayer.yRot = 180.0F; // looking north
        ((BlockItem) ModBlocks.TELESCOPE_ITEM.get()).m_40576_(new BlockPlaceContext(host.serverLevel, host.serverPlayer, pos));
        System.out.println("placed: telescope facing " + host.serverLevel.m_8055_(pos).m_61143_(TelescopeBlock.FACING));
        host.use(pos);
        host.world.dayTime += 7000;
        host.use(pos);
        System.out.println("screen: " + host.minecraft.f_91080_);
        for (int i = 0; i < 1650; i++) host.tick();
        for (BufferBuilder.Batch batch : host.render()) System.out.println("sky: " + batch.mode() + " x" + batch.vertices().size());
        System.out.println("heard: " + host.player.sounds + "\ntold: " + host.serverPlayer.messages + host.player.messages);
    }
}
