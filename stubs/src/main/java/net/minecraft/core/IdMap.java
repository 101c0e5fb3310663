// Stand-in for Minecraft's IdMap: entries with numeric ids.
package net.minecraft.core;

public interface IdMap<T> {
    // -1 when absent.
    int m_7447_(T value);

    // null when absent.
    T m_7942_(int id);
}
