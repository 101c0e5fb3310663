// Stand-in for Minecraft's StringTag (NBT id 8).
package net.minecraft.nbt;

import java.io.*;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public String m_7916_() { return value; }
    @Override public byte m_7060_() { return 8; }
    @Override public Tag m_6426_() { return this; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * Quotes and backslashes are not escaped here, unlike Minecraft's SNBT output.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
