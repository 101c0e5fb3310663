// Stand-in for Minecraft's ListTag: NBT tag id 9, a list of tags that all have one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public byte m_7264_() { return type; }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public void add(int i, Tag tag) {
        if (type != 0 && type != tag.m_7060_())
            throw new UnsupportedOperationException("Tag of type " + tag.m_7060_() + " in a list of " + type);
        type = tag.m_7060_();
        list.add(i, tag);
    }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag t : list) t.m_6434_(out);
    }

    @Override
    public String m_7916_() { return list.toString(); }

    @Override
    public String toString() { return m_7916_(); }
}
