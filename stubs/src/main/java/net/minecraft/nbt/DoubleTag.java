// Stand-in for Minecraft's DoubleTag: NBT tag id 6 holding one double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double value;

    public DoubleTag(double value) {
        this.value = value;
    }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public byte m_7060_() { return 6; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }

    @Override
    public String m_7916_() { return value + "d"; }
}
