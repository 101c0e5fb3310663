// Stand-in for Minecraft's IntTag: NBT tag id 3 holding one int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    public static IntTag m_128679_(int value) { return new IntTag(value); }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public byte m_7060_() { return 3; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeInt(value); }

    @Override
    public String m_7916_() { return String.valueOf(value); }
}
