// Stand-in for Minecraft's ByteArrayTag (NBT id 7).
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ByteArrayTag implements Tag {
    private final byte[] data;

    public ByteArrayTag(byte[] data) { this.data = data; }
    public byte[] m_128227_() { return data; }
    @Override public byte m_7060_() { return 7; }
    @Override public Tag m_6426_() { return new ByteArrayTag(data.clone()); }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(data.length); out.write(data); }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Gives [1, 2] here, where Minecraft gives the SNBT form [B;1B,2B].
     */
    @Override public String toString() { return Arrays.toString(data); }
}
