// Stand-in for Minecraft's LongTag (NBT id 4).
package net.minecraft.nbt;

import java.io.*;

public class LongTag extends NumericTag {
    private final long value;

    public LongTag(long value) { this.value = value; }
    /**
     * This always allocates, while Minecraft caches small values.
     */
    public static LongTag m_128882_(long value) { return new LongTag(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 4; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }
}
