// Stand-in for Minecraft's FloatTag: NBT tag id 5 holding one float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float value;

    public FloatTag(float value) {
        this.value = value;
    }

    @Override
    public Number getAsNumber() { return value; }

    @Override
    public byte m_7060_() { return 5; }

    @Override
    public void m_6434_(DataOutput out) throws IOException { out.writeFloat(value); }

    @Override
    public String m_7916_() { return value + "f"; }
}
