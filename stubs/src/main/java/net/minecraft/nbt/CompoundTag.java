// Stand-in for Minecraft's CompoundTag (NBT id 10), in insertion order.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int v) { m_128365_(key, IntTag.m_128679_(v)); }
    public void m_128356_(String key, long v) { m_128365_(key, LongTag.m_128882_(v)); }
    public void m_128359_(String key, String v) { m_128365_(key, StringTag.m_129297_(v)); }
    public void m_128382_(String key, byte[] v) { m_128365_(key, new ByteArrayTag(v)); }
    public Tag m_128423_(String key) { return tags.get(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public int m_128451_(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber().intValue() : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber().longValue() : 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    @Override public byte m_7060_() { return 10; }
    @Override public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_())); return copy; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the map's own form, such as {a=1}, not the SNBT text Minecraft gives, such as {a:1}.
     */
    @Override public String toString() { return tags.toString(); }
}
