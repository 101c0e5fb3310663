// Stand-in for Minecraft's ChunkMap: tells which players watch a chunk (those within the view distance).
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    private static final int VIEW_DISTANCE = 10;
    private final ServerLevel level;

    ChunkMap(ServerLevel level) {
        this.level = level;
    }

    public List<ServerPlayer> m_183262_(ChunkPos pos, boolean boundaryOnly) {
        return level.m_6907_().stream().filter(p -> {
            ChunkPos at = new ChunkPos(p.m_20183_());
            return Math.max(Math.abs(at.x - pos.x), Math.abs(at.z - pos.z)) <= VIEW_DISTANCE;
        }).toList();
    }
}
