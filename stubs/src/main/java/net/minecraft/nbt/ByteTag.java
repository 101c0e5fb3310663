// Stand-in for Minecraft's ByteTag: NBT tag id 1 holding one byte.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public byte m_7060_() { return 1; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }

    @Override
    public String m_7916_() { return value + "b"; }
}
