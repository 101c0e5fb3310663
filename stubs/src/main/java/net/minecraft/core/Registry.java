// Stand-in for Minecraft's Registry (null when absent).
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Registry<T> extends IdMap<T> {
    T m_7745_(ResourceLocation key);
    ResourceLocation m_7981_(T value);
    <V extends T> V register(ResourceLocation key, V value);
}
