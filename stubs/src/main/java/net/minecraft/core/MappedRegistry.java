// Stand-in for Minecraft's MappedRegistry: ids in registration order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * Repeated keys or values are accepted here, while Minecraft's MappedRegistry throws on them.
     */
    @Override public <V extends T> V register(ResourceLocation key, V value) { byId.add(value); byKey.put(key, value); keys.put(value, key); return value; }
    @Override public int m_7447_(T value) { return byId.indexOf(value); }
    @Override public T m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    @Override public T m_7745_(ResourceLocation key) { return byKey.get(key); }
    @Override public ResourceLocation m_7981_(T value) { return keys.get(value); }
}
