// Stand-in for Minecraft's FriendlyByteBuf over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public int readableBytes() { return source.readableBytes(); }
    public FriendlyByteBuf readBytes(byte[] dst) { source.readBytes(dst); return this; }
    public FriendlyByteBuf m_130130_(int v) { for (; (v & ~0x7F) != 0; v >>>= 7) source.writeByte(v & 0x7F | 0x80); source.writeByte(v); return this; }

    /**
     * There is no five-byte cap, while Minecraft throws "VarInt too big" past five bytes, and
     * shifts past 31 wrap around.
     */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { source.writeLong(pos.m_121878_()); return this; }
    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
    public FriendlyByteBuf m_130087_(byte[] v) { m_130130_(v.length); source.writeBytes(v); return this; }
    /**
     * Neither this nor m_130277_ checks the length against a maximum, while Minecraft throws on
     * oversized arrays and strings.
     */
    public byte[] m_130052_() { byte[] v = new byte[m_130242_()]; source.readBytes(v); return v; }
    public FriendlyByteBuf m_130070_(String s) { return m_130087_(s.getBytes(StandardCharsets.UTF_8)); }
    public String m_130277_() { return new String(m_130052_(), StandardCharsets.UTF_8); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            if (tag == null) source.writeByte(0);
            else NbtIo.m_128941_(tag, new ByteBufOutputStream(source));
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CompoundTag m_130260_() {
        try {
            if (source.getByte(source.readerIndex()) != 0) return NbtIo.m_128928_(new ByteBufInputStream(source));
            source.readByte();
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * This writes the stack's saved compound after the flag, not Minecraft's item id, count byte
     * and share tag.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) { writeBoolean(!stack.m_41619_()); return stack.m_41619_() ? this : m_130079_(stack.m_41739_(new CompoundTag())); }
    public ItemStack m_130267_() { return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_; }
}
