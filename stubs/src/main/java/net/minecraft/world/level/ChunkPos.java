// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(BlockPos pos) { x = pos.m_123341_() >> 4; z = pos.m_123343_() >> 4; }
}
