// Stand-in for Minecraft's NbtIo: uncompressed binary NBT (type id, name, payload) over Data streams.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {
    }

    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        writeTag(tag, out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        if (readTag(in) instanceof CompoundTag c) return c;
        throw new IOException("Root tag must be a compound tag");
    }

    /** Any tag as type id, empty name, payload. */
    public static void writeTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.m_7060_());
        out.writeUTF("");
        tag.m_6434_(out);
    }

    public static Tag readTag(DataInput in) throws IOException {
        byte type = in.readByte();
        in.readUTF();
        return readPayload(type, in);
    }

    public static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new ByteTag(in.readByte());
            case 3: return IntTag.m_128679_(in.readInt());
            case 4: return LongTag.m_128882_(in.readLong());
            case 5: return new FloatTag(in.readFloat());
            case 6: return new DoubleTag(in.readDouble());
            case 7: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return new ByteArrayTag(data);
            }
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte element = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(element, in));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readPayload(t, in));
                }
                return tag;
            }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
