// Stand-in for Minecraft's Tag: one NBT value with a type id, a deep copy and a binary payload.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void m_6434_(DataOutput out) throws IOException;

    String m_7916_();
}
