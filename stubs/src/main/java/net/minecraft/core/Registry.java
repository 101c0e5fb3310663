// Stand-in for Minecraft's Registry: entries by id, key and number.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends IdMap<T> {
    // null when absent.
    T m_7745_(ResourceLocation key);

    // null when absent.
    ResourceLocation m_7981_(T value);

    // Adds the value under the key with the next numeric id; returns the value.
    <V extends T> V register(ResourceLocation key, V value);
}
