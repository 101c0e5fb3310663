// Stand-in for Minecraft's LevelChunk: a 16x16 column's block states and block-entity map (the mixin wraps its put/remove).
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public LevelChunk(Level level, ChunkPos pos) { this.level = level; this.pos = pos; }
    public Level m_62953_() { return level; }
    public ChunkPos m_7697_() { return pos; }
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Unlike Minecraft, this returns the old state even when it equals the new one, and never
     * calls onRemove or onPlace.
     */
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = state.m_60795_() ? states.remove(pos) : states.put(pos, state);
        if (old == null) old = Blocks.f_50016_.m_49966_();
        if (level.f_46443_ && old.m_155947_() && !state.m_60713_(old.m_60734_())) removeBlockEntity(pos);
        return old;
    }

    public Map<BlockPos, BlockState> states() { return states; }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public Map<BlockPos, BlockEntity> m_62954_() { return blockEntities; }

    public void setBlockEntity(BlockEntity be) {
        Object old = blockEntities.put(be.m_58899_(), be);
        if (old instanceof BlockEntity replaced && replaced != be) replaced.m_7651_();
    }

    public void removeBlockEntity(BlockPos pos) { Object old = blockEntities.remove(pos); if (old instanceof BlockEntity removed) removed.m_7651_(); }
    public void clearAllBlockEntities() { blockEntities.values().forEach(BlockEntity::m_7651_); blockEntities.clear(); }
}
