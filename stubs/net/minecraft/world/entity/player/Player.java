// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    public int f_36078_;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    public void m_36176_(ItemStack stack, boolean includeThrower) { m_9236_().drops.add(stack); }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the END phase is posted in this stub; Forge's player tick also posts a START-phase
        // PlayerTickEvent first.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
