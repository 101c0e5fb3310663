/*
 * A projectile entity that keeps a start block, a target block, a spawn-touch flag and a tick
 * limit as entity data and moves toward its target each tick. The four-argument constructor stores
 * both blocks, applies the colour and places the entity at the start block's centre. Each tick
 * then calls travel toward the centre of to, and discards the entity once travel returns true or
 * f_19797_ reaches DESPAWN.
 */
package com.hollingsworth.arsnouveau.common.entity;

import static net.minecraft.network.syncher.EntityDataSerializers.*;
import static net.minecraft.network.syncher.SynchedEntityData.m_135353_;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.setup.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Flies from one block's centre to another's; discarded there or after DESPAWN ticks. */
public class EntityFollowProjectile extends ColoredProjectile {
    public static final EntityDataAccessor<BlockPos> from = m_135353_(EntityFollowProjectile.class, f_135038_), to = m_135353_(EntityFollowProjectile.class, f_135038_);
    public static final EntityDataAccessor<Boolean> SPAWN_TOUCH = m_135353_(EntityFollowProjectile.class, f_135035_);
    public static final EntityDataAccessor<Integer> DESPAWN = m_135353_(EntityFollowProjectile.class, f_135028_);

    public EntityFollowProjectile(EntityType<EntityFollowProjectile> type, Level level) { super(type, level); }

    public EntityFollowProjectile(Level level) { this(ModEntities.FOLLOW_PROJ.get(), level); }

    public EntityFollowProjectile(Level level, BlockPos start, BlockPos end, ParticleColor.IntWrapper c) {
        // Chaining here takes the type from ModEntities.FOLLOW_PROJ, so this constructor works
        // only after that registry entry has been filled.
        this(level);
        f_19804_.m_135381_(from, start);
        f_19804_.m_135381_(to, end);
        color(c.r(), c.g(), c.b());
        Vec3 p = Vec3.m_82512_(start);
        m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(from, BlockPos.f_121853_);
        f_19804_.m_135372_(to, BlockPos.f_121853_);
        f_19804_.m_135372_(SPAWN_TOUCH, true);
        // With the value 100, an entity that never arrives is discarded on the tick where f_19797_
        // reaches 100.
        f_19804_.m_135372_(DESPAWN, 100);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // travel runs first and is called on every tick; the DESPAWN limit decides only while
        // travel returns false.
        if (travel(Vec3.m_82512_(f_19804_.m_135370_(to))) || f_19797_ >= f_19804_.m_135370_(DESPAWN)) m_146870_();
    }
}
