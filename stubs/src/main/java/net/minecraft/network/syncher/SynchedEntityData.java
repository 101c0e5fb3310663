// Stand-in for Minecraft's SynchedEntityData: values by accessor id.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.*;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {}

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        Integer next = NEXT_IDS.get(owner);
        for (Class<?> c = owner.getSuperclass(); next == null && c != null; c = c.getSuperclass()) next = NEXT_IDS.get(c);
        int id = next == null ? 0 : next;
        // There is no cap on ids, while Minecraft throws past 254.
        NEXT_IDS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) { values.put(accessor.getId(), value); }

    /**
     * An undefined id gives null, while Minecraft throws.
     */
    @SuppressWarnings("unchecked") public <T> T m_135370_(EntityDataAccessor<T> accessor) { return (T) values.get(accessor.getId()); }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) { values.put(accessor.getId(), value); }
}
