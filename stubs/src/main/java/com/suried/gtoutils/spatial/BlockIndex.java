// Stand-in for gtoutils' BlockIndex: one value per block position, queried by range around a centre.
package com.suried.gtoutils.spatial;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;

public final class BlockIndex<T> {
    private final Long2ObjectOpenHashMap<T> values = new Long2ObjectOpenHashMap<>();

    /** Stores the value at the position, replacing any value there. */
    public void put(BlockPos pos, T value) { values.put(pos.m_121878_(), value); }

    public void remove(BlockPos pos) { values.remove(pos.m_121878_()); }

    /** Removes only if this very value (by identity) is stored at the position. */
    public void remove(BlockPos pos, T value) {
        long key = pos.m_121878_();
        if (values.get(key) == value) values.remove(key);
    }

    public boolean isEmpty() { return values.isEmpty(); }

    public int size() { return values.size(); }

    /** Adds every value in range that passes the filter to {@code out}, in no set order. */
    public void query(BlockPos center, BlockRange range, Predicate<? super T> filter, Collection<? super T> out) {
        for (Long2ObjectMap.Entry<T> e : values.long2ObjectEntrySet()) {
            if (inRange(e.getLongKey(), center, range) && filter.test(e.getValue())) out.add(e.getValue());
        }
    }

    /** Runs the action on each match; matches are gathered first, so the action may change this index. */
    public void query(int x, int y, int z, BlockRange range, Predicate<? super T> filter, Consumer<? super T> action) {
        List<T> hits = new ArrayList<>();
        query(new BlockPos(x, y, z), range, filter, hits);
        hits.forEach(action);
    }

    /** Some value in range that passes the filter, or null. */
    public T findAny(BlockPos center, BlockRange range, Predicate<? super T> filter) {
        for (Long2ObjectMap.Entry<T> e : values.long2ObjectEntrySet()) {
            if (inRange(e.getLongKey(), center, range) && filter.test(e.getValue())) return e.getValue();
        }
        return null;
    }

    /** The value in range passing the filter with the smallest squared distance to the centre, or null. */
    public T findNearest(BlockPos center, BlockRange range, Predicate<? super T> filter) {
        T best = null;
        double bestDist = Double.MAX_VALUE;
        for (Long2ObjectMap.Entry<T> e : values.long2ObjectEntrySet()) {
            double d = BlockPos.m_122022_(e.getLongKey()).m_123331_(center);
            if (d < bestDist && inRange(e.getLongKey(), center, range) && filter.test(e.getValue())) {
                best = e.getValue();
                bestDist = d;
            }
        }
        return best;
    }

    private static boolean inRange(long key, BlockPos center, BlockRange range) {
        BlockPos p = BlockPos.m_122022_(key);
        return range.contains((long) p.m_123341_() - center.m_123341_(), (long) p.m_123342_() - center.m_123342_(),
                (long) p.m_123343_() - center.m_123343_());
    }
}
