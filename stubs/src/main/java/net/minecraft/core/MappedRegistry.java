// Stand-in for Minecraft's MappedRegistry: a registry keeping entries in registration order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    @Override
    public synchronized <V extends T> V register(ResourceLocation key, V value) {
        if (byKey.containsKey(key) || ids.containsKey(value)) throw new IllegalStateException("Already registered: " + key);
        ids.put(value, byId.size());
        byId.add(value);
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    @Override
    public synchronized int m_7447_(T value) {
        return ids.getOrDefault(value, -1);
    }

    @Override
    public synchronized T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public synchronized T m_7745_(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public synchronized ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
