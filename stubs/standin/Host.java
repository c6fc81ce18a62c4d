// Stand-in for the game's host: loads a mod as Forge does; makes a world with a server player and its client.
package standin;

import com.mojang.blaze3d.vertex.*;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.joml.Matrix4f;

public class Host {
    private static boolean loaded;
    public final Level.Data world = new Level.Data();
    public final Level serverLevel = new Level(world, false);
    public final ClientLevel clientLevel = new ClientLevel(world);
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel, new MinecraftServer());
    public final LocalPlayer player = new LocalPlayer(clientLevel);
    public final Minecraft minecraft = Minecraft.m_91087_();

    /** Loads the mod once, then makes a new world at the given day time. */
    public Host(Class<?> modClass, long dayTime) {
        load(modClass);
        world.dayTime = dayTime;
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = player;
        minecraft.connection = serverPlayer;
        minecraft.m_91152_(null);
    }

    /** As Forge: builds the @Mod class, registers its subscribers, fires the RegisterEvents. */
    public static synchronized void load(Class<?> modClass) {
        // Only the first mod class is ever loaded, while Forge loads every mod.
        if (loaded) return;
        loaded = true;
        try {
            modClass.getConstructor().newInstance();
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                    // Every subscriber goes on the game bus whatever its side; Forge also filters
                    // by Dist and picks the bus.
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (ResourceKey<?> key : Registries.ORDER) FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(key));
    }

    /** A game tick: server player, client player, client. */
    public void tick() {
        world.gameTime++;
        world.dayTime++;
        serverPlayer.m_8119_();
        player.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: what was drawn after the sky stage. */
    public List<BufferBuilder.Batch> render() {
        List<BufferBuilder.Batch> drawn = Tesselator.m_85913_().m_85915_().drawn;
        drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), new Matrix4f(), 0.0F));
        return List.copyOf(drawn);
    }

    /** The player uses the block at pos, on the client then the server. */
    public void use(BlockPos pos) {
        BlockState state = serverLevel.m_8055_(pos);
        state.m_60734_().m_6227_(state, clientLevel, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
        state.m_60734_().m_6227_(state, serverLevel, pos, serverPlayer, InteractionHand.MAIN_HAND, new BlockHitResult());
    }
}
