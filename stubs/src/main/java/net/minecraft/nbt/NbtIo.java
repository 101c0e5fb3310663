// Stand-in for Minecraft's NbtIo: uncompressed binary NBT over Data streams.
package net.minecraft.nbt;

import java.io.*;

public final class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); tag.m_6434_(out); }
    /**
     * The root type byte is ignored and a compound is always read, while Minecraft rejects a
     * non-compound root.
     */
    public static CompoundTag m_128928_(DataInput in) throws IOException { in.readByte(); in.readUTF(); return (CompoundTag) read(10, in); }

    private static Tag read(int type, DataInput in) throws IOException {
        switch (type) {
            case 3: return IntTag.m_128679_(in.readInt());
            case 4: return LongTag.m_128882_(in.readLong());
            case 7: byte[] data = new byte[in.readInt()]; in.readFully(data); return new ByteArrayTag(data);
            case 8: return StringTag.m_129297_(in.readUTF());
            case 10:
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) tag.m_128365_(in.readUTF(), read(t, in));
                return tag;
            // Only the five ids above are read, while Minecraft reads every tag type.
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
