// Stand-in for Minecraft.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public class Registries {
    public static final ResourceKey<Block> f_256747_ = new ResourceKey<>(new ResourceLocation("block"));
    public static final ResourceKey<Item> f_256913_ = new ResourceKey<>(new ResourceLocation("item"));
    public static final ResourceKey<SoundEvent> f_256840_ = new ResourceKey<>(new ResourceLocation("sound_event"));
    public static final ResourceKey<CreativeModeTab> f_279569_ = new ResourceKey<>(new ResourceLocation("creative_mode_tab"));
    /**
     * ORDER has no counterpart in Minecraft's Registries.
     */
    public static final List<ResourceKey<?>> ORDER = List.of(f_256747_, f_256913_, f_256840_, f_279569_);
}
