package com.hollingsworth.arsnouveau.api.source;

import com.suried.gtoutils.spatial.BlockIndex;
import com.suried.gtoutils.spatial.BlockRange;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

/**
 * Spatial index of one-per-block entries split into confirmed {@code candidates} and unresolved
 * {@code pending} entries. Pending entries inside a query box are probed once by the query: those
 * that pass move into {@code candidates}, the rest are dropped. Queries then only visit candidates.
 */
public final class ProbedBlockIndex<T> {

    /** Index classification of an incoming entry. */
    public enum Kind {
        /** Not indexed. */
        NONE,
        /** Known candidate: straight into {@code candidates}. */
        CANDIDATE,
        /** Must be probed once before it can become a candidate: into {@code pending}. */
        PROBE
    }

    private final BlockIndex<T> candidates = new BlockIndex<>();
    private final BlockIndex<T> pending = new BlockIndex<>();
    private final Function<? super T, BlockPos> pos;
    private final ArrayList<T> scratch = new ArrayList<>();

    public ProbedBlockIndex(Function<? super T, BlockPos> pos) {
        this.pos = pos;
    }

    /** Indexes (or re-indexes) an entry by its position under the given {@link Kind classification}. */
    public void add(T value, Kind kind) {
        // Each position is held by at most one of the two indexes. A repeat add replaces by
        // position, and NONE clears the position from both.
        BlockPos p = pos.apply(value);
        if (kind == Kind.CANDIDATE) {
            pending.remove(p);
            candidates.put(p, value);
        } else if (kind == Kind.PROBE) {
            candidates.remove(p);
            pending.put(p, value);
        } else {
            candidates.remove(p);
            pending.remove(p);
        }
    }

    /** Removes this entry at its position from both candidates and pending. */
    public void remove(T value) {
        BlockPos p = pos.apply(value);
        candidates.remove(p, value);
        pending.remove(p, value);
    }

    /** Probes the pending entries in the box once, then visits the candidates. */
    public void forEach(BlockPos center, int range, Predicate<? super T> probe, Consumer<? super T> action) {
        BlockRange box = BlockRange.box(range);
        probePending(center, box, probe);
        if (!candidates.isEmpty()) {
            candidates.query(center.m_123341_(), center.m_123342_(), center.m_123343_(), box, t -> true, action);
        }
    }

    /** Probes the pending entries in the box once, then scans the candidates. */
    public T findAny(BlockPos center, int range, Predicate<? super T> probe, Predicate<? super T> filter) {
        BlockRange box = BlockRange.box(range);
        probePending(center, box, probe);
        // Returns null when no candidate in the box passes the filter.
        return candidates.isEmpty() ? null : candidates.findAny(center, box, filter);
    }

    /**
     * Entries are collected into scratch first, so pending is not changed while its own query
     * runs. Each is removed from pending whether it passes or not, so a failing entry is never
     * probed again unless it is added anew. Pending entries outside the box are left untouched.
     */
    private void probePending(BlockPos center, BlockRange box, Predicate<? super T> probe) {
        if (pending.isEmpty()) return;
        // scratch is a shared field, so a probe must not query this same index from inside its
        // test.
        scratch.clear();
        pending.query(center, box, t -> true, scratch);
        for (T t : scratch) {
            BlockPos p = pos.apply(t);
            pending.remove(p, t);
            if (probe.test(t)) candidates.put(p, t);
        }
        scratch.clear();
    }

    public int candidateCount() {
        return candidates.size();
    }

    public int pendingCount() {
        return pending.size();
    }
}
