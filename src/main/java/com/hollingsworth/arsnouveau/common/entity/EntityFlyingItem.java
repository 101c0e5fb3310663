/*
 * A projectile that adds synced start and end points, two flags and a float offset to the
 * inherited colour. The constructor sets the points and colour and places the entity at the start.
 * Each tick it calls travel toward the synced end and calls m_146870_ once travel reports arrival.
 * The item stack is a plain field, not synced data.
 */
package com.hollingsworth.arsnouveau.common.entity;

import static net.minecraft.network.syncher.EntityDataSerializers.*;
import static net.minecraft.network.syncher.SynchedEntityData.m_135353_;

import com.hollingsworth.arsnouveau.setup.registry.ModEntities;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Carries an item stack's look from one point to another; discarded on arrival. */
public class EntityFlyingItem extends ColoredProjectile {
    /**
     * Writes x, y and z as three doubles, and read takes them back in the same order.
     */
    static final EntityDataSerializer<Vec3> VEC = new EntityDataSerializer<>() {
        public void write(FriendlyByteBuf buf, Vec3 v) { buf.writeDouble(v.f_82479_).writeDouble(v.f_82480_).writeDouble(v.f_82481_); }

        public Vec3 read(FriendlyByteBuf buf) { return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()); }
    };
    public static final EntityDataAccessor<Vec3> from = m_135353_(EntityFlyingItem.class, VEC), to = m_135353_(EntityFlyingItem.class, VEC);
    public static final EntityDataAccessor<Boolean> SPAWN_TOUCH = m_135353_(EntityFlyingItem.class, f_135035_), DIDOFFSET = m_135353_(EntityFlyingItem.class, f_135035_);
    public static final EntityDataAccessor<Float> OFFSET = m_135353_(EntityFlyingItem.class, f_135029_);
    /**
     * Not part of f_19804_, so setStack changes only the instance it is called on.
     */
    private ItemStack stack = ItemStack.f_41583_;

    public EntityFlyingItem(EntityType<EntityFlyingItem> type, Level level) { super(type, level); }

    public EntityFlyingItem(Level level, Vec3 start, Vec3 end, int r, int g, int b) {
        this(ModEntities.FLYING_ITEM.get(), level);
        f_19804_.m_135381_(from, start);
        f_19804_.m_135381_(to, end);
        color(r, g, b);
        m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
    }

    @Override
    protected void m_8097_() {
        // Calls super first so the colour entries are defined alongside these; both points default
        // to Vec3.f_82478_.
        super.m_8097_();
        f_19804_.m_135372_(from, Vec3.f_82478_);
        f_19804_.m_135372_(to, Vec3.f_82478_);
        f_19804_.m_135372_(SPAWN_TOUCH, true);
        f_19804_.m_135372_(DIDOFFSET, false);
        f_19804_.m_135372_(OFFSET, 0f);
    }

    public ItemStack getStack() { return stack; }

    public void setStack(ItemStack stack) { this.stack = stack; }

    public void withNoTouch() { f_19804_.m_135381_(SPAWN_TOUCH, false); }

    /**
     * Sets OFFSET and marks DIDOFFSET true together.
     */
    public void setDistanceAdjust(float offset) {
        f_19804_.m_135381_(OFFSET, offset);
        f_19804_.m_135381_(DIDOFFSET, true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The target is re-read from the synced entry each tick, so a later change to it redirects
        // the flight.
        if (travel(f_19804_.m_135370_(to))) m_146870_();
    }
}
