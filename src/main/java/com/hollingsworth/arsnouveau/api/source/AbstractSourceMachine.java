/*
 * Source is kept as an int clamped to 0..maxSource by setSource, and every write also calls
 * m_6596_. addSource and removeSource do their sums as longs and saturate them through clampToInt
 * before that clamp, so an int overflow cannot wrap. For example, source 900 with max 1000 plus
 * Integer.MAX_VALUE gives 2147484547, which saturates to MAX_VALUE and then clamps to 1000.
 */
package com.hollingsworth.arsnouveau.api.source;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity holding its own source, between 0 and its maximum. */
public abstract class AbstractSourceMachine extends BlockEntity implements ISourceTile {
    private int source, maxSource = 1000;

    public AbstractSourceMachine(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public int getSource() { return source; }
    public int getMaxSource() { return maxSource; }
    /**
     * The transfer rate is the whole capacity, so one transfer may move the full maximum.
     */
    public int getTransferRate() { return maxSource; }
    public int setSource(int source) {
        this.source = Math.max(0, Math.min(maxSource, source));
        m_6596_();
        return this.source;
    }
    public int addSource(int source) { return setSource(ISourceTile.clampToInt((long) this.source + source)); }
    public int removeSource(int source) { return setSource(ISourceTile.clampToInt((long) this.source - source)); }
    /**
     * Re-applies setSource so a lower maximum trims the stored amount; for example, 800 stored
     * with setMaxSource(500) leaves 500.
     */
    public void setMaxSource(int max) { maxSource = max; setSource(source); }
    public boolean canAcceptSource() { return source < maxSource; }
}
