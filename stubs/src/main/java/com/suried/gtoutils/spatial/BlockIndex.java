// Stand-in for gtoutils' BlockIndex: one value per block position, queried by range.
package com.suried.gtoutils.spatial;

import it.unimi.dsi.fastutil.longs.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.core.*;

public final class BlockIndex<T> {
    private final Long2ObjectOpenHashMap<T> values = new Long2ObjectOpenHashMap<>();

    public void put(BlockPos pos, T value) { values.put(pos.m_121878_(), value); }
    public void remove(BlockPos pos) { values.remove(pos.m_121878_()); }
    public void remove(BlockPos pos, T value) { if (values.get(pos.m_121878_()) == value) values.remove(pos.m_121878_()); }
    public boolean isEmpty() { return values.isEmpty(); }
    public int size() { return values.size(); }
    public void query(BlockPos center, BlockRange range, Predicate<? super T> filter, Collection<? super T> out) { in(center, range, filter).forEach(out::add); }
    public void query(int x, int y, int z, BlockRange range, Predicate<? super T> filter, Consumer<? super T> action) { in(new BlockPos(x, y, z), range, filter).toList().forEach(action); }
    public T findAny(BlockPos center, BlockRange range, Predicate<? super T> filter) { return in(center, range, filter).findFirst().orElse(null); }

    public T findNearest(BlockPos center, BlockRange range, Predicate<? super T> filter) {
        T best = null;
        double bestDist = Double.MAX_VALUE;
        for (Long2ObjectMap.Entry<T> e : values.long2ObjectEntrySet()) {
            double d = BlockPos.m_122022_(e.getLongKey()).m_123331_(center);
            if (d < bestDist && inRange(e.getLongKey(), center, range) && filter.test(e.getValue())) { best = e.getValue(); bestDist = d; }
        }
        return best;
    }

    private Stream<T> in(BlockPos center, BlockRange range, Predicate<? super T> filter) {
        return values.long2ObjectEntrySet().stream().filter(e -> inRange(e.getLongKey(), center, range) && filter.test(e.getValue())).map(Long2ObjectMap.Entry::getValue);
    }

    private static boolean inRange(long key, BlockPos center, BlockRange range) {
        BlockPos p = BlockPos.m_122022_(key);
        return range.contains((long) p.m_123341_() - center.m_123341_(), (long) p.m_123342_() - center.m_123342_(), (long) p.m_123343_() - center.m_123343_());
    }
}
