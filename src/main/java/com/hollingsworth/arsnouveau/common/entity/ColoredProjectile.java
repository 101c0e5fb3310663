/*
 * A base entity that defines three synced int colour entries with defaults 255, 25, 180 and sets
 * them through color. travel steps the entity toward a target and reports arrival. Both tag
 * overrides are empty, so this class persists nothing.
 */
package com.hollingsworth.arsnouveau.common.entity;

import static net.minecraft.network.syncher.EntityDataSerializers.f_135028_;
import static net.minecraft.network.syncher.SynchedEntityData.m_135353_;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An effect entity with a synced colour that travels to an end point. */
public abstract class ColoredProjectile extends Entity {
    public static final EntityDataAccessor<Integer> RED = m_135353_(ColoredProjectile.class, f_135028_),
            GREEN = m_135353_(ColoredProjectile.class, f_135028_), BLUE = m_135353_(ColoredProjectile.class, f_135028_);
    static final double SPEED = 0.5;

    protected ColoredProjectile(EntityType<?> type, Level level) { super(type, level); }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(RED, 255);
        f_19804_.m_135372_(GREEN, 25);
        f_19804_.m_135372_(BLUE, 180);
    }

    void color(int r, int g, int b) {
        f_19804_.m_135381_(RED, r);
        f_19804_.m_135381_(GREEN, g);
        f_19804_.m_135381_(BLUE, b);
    }

    // Moves SPEED toward end, onto it when closer; true once there.
    boolean travel(Vec3 end) {
        Vec3 d = end.m_82546_(m_20182_());
        double dist = d.m_82553_();
        // From (0,0,0) toward (2,0,0) the step lands at (0.5,0,0); at a distance of 0.3 it snaps
        // onto end, and a distance of 0 also snaps, avoiding division by zero.
        Vec3 p = dist <= SPEED ? end : m_20182_().m_82549_(d.m_82490_(SPEED / dist));
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
        // A reference comparison: it is true only when the snap branch returned end itself, so a
        // step that lands exactly on end reports arrival on the next call.
        return p == end;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}
}
