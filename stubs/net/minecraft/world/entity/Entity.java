// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final CompoundTag persistentData = new CompoundTag();
    private final Level level;
    public int f_19797_;
    public BlockPos pos = new BlockPos(0, 64, 0);
    public float yRot, xRot;
    public boolean inWater, underWater, sprinting, onGround = true, crouching, riding;
    public int air = 300;
    private Vec3 motion = new Vec3(0, 0, 0);
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Entity(Level level) { this.level = level; }

    public CompoundTag getPersistentData() { return persistentData; }
    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return pos; }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }
    public boolean m_20069_() { return inWater; }
    public boolean m_5842_() { return underWater; }
    public boolean m_20071_() { return inWater || level.m_46758_(pos); }
    public boolean m_20142_() { return sprinting; }
    public boolean m_20096_() { return onGround; }
    public boolean m_6144_() { return crouching; }
    public boolean m_20159_() { return riding; }
    public int m_20146_() { return air; }
    public int m_6062_() { return 300; }
    public void m_20301_(int air) { this.air = air; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    /**
     * Only records the sound; Minecraft's plays it in the level.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { sounds.add(sound); }
    /**
     * Only counts the tick; Minecraft's tick also moves and updates the entity.
     */
    public void m_8119_() { f_19797_++; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
