// Stand-in for Minecraft's IdMap (-1 / null when absent).
package net.minecraft.core;

public interface IdMap<T> {
    int m_7447_(T value);
    T m_7942_(int id);
}
