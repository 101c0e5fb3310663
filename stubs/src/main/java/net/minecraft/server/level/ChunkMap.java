// Stand-in for Minecraft's ChunkMap: players within 10 chunks watch a chunk.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;

public class ChunkMap {
    private final ServerLevel level;

    ChunkMap(ServerLevel level) { this.level = level; }

    /**
     * boundaryOnly is ignored here, unlike Minecraft, which then keeps only players at the edge of
     * view.
     */
    public List<ServerPlayer> m_183262_(ChunkPos pos, boolean boundaryOnly) {
        return level.m_6907_().stream().filter(p -> {
            ChunkPos at = new ChunkPos(p.m_20183_());
            return Math.max(Math.abs(at.x - pos.x), Math.abs(at.z - pos.z)) <= 10;
        }).toList();
    }
}
