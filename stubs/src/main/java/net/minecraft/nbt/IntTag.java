// Stand-in for Minecraft's IntTag (NBT id 3).
package net.minecraft.nbt;

import java.io.*;

public class IntTag extends NumericTag {
    private final int value;

    public IntTag(int value) { this.value = value; }
    /**
     * This always allocates, while Minecraft caches small values.
     */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte m_7060_() { return 3; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(value); }
}
