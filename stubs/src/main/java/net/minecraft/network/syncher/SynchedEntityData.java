// Stand-in for Minecraft's SynchedEntityData: an entity's defined values by accessor id.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    // Next free id per entity class; a class starts where its nearest superclass with ids left off.
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        Integer next = NEXT_IDS.get(owner);
        for (Class<?> c = owner.getSuperclass(); next == null && c != null; c = c.getSuperclass()) {
            next = NEXT_IDS.get(c);
        }
        int id = next == null ? 0 : next;
        NEXT_IDS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.getId())) throw new IllegalArgumentException("Duplicate id " + accessor.getId() + " for " + entity.getClass());
        values.put(accessor.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.getId())) throw new IllegalArgumentException("Undefined id " + accessor.getId() + " for " + entity.getClass());
        return (T) values.get(accessor.getId());
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        m_135370_(accessor);
        values.put(accessor.getId(), value);
    }
}
