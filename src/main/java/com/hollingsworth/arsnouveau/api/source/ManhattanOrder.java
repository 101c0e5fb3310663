package com.hollingsworth.arsnouveau.api.source;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;

/**
 * Deterministic Manhattan-distance ordering for lists of positioned entries. Small offsets are
 * sorted through one compact long key per element (distance | dx | dy | dz(inv) | slot); larger
 * offsets or very large lists fall back to an equivalent {@link Comparator}. Ties are broken by
 * ascending x, ascending y, then descending z.
 */
public final class ManhattanOrder {
    private ManhattanOrder() {
    }

    /**
     * Lists under two elements are left untouched. The packed path needs every offset within 63 on
     * each axis and fewer than 2^20 elements, because the slot field holds 20 bits. Both paths
     * give the same order, and equal positions keep their list order.
     */
    public static <T> void sort(List<T> list, BlockPos center, Function<? super T, BlockPos> pos) {
        int n = list.size();
        if (n < 2) return;
        if (n < (1 << 20) && withinPackedRange(list, center, pos)) {
            sortPacked(list, center, pos);
        } else {
            list.sort(comparator(center, pos));
        }
    }

    /** True when every offset fits the packed key's 7-bit biased fields. */
    private static <T> boolean withinPackedRange(List<T> list, BlockPos center, Function<? super T, BlockPos> pos) {
        long cx = center.m_123341_(), cy = center.m_123342_(), cz = center.m_123343_();
        for (T t : list) {
            BlockPos p = pos.apply(t);
            // 63 is the largest magnitude whose biased field (offset+64 or 64-offset) stays within
            // 1..127, which fits in 7 bits. Subtracting as longs keeps this test from overflowing.
            if (Math.abs(p.m_123341_() - cx) > 63 || Math.abs(p.m_123342_() - cy) > 63 || Math.abs(p.m_123343_() - cz) > 63) {
                return false;
            }
        }
        return true;
    }

    private static <T> void sortPacked(List<T> list, BlockPos center, Function<? super T, BlockPos> pos) {
        int n = list.size();
        int cx = center.m_123341_(), cy = center.m_123342_(), cz = center.m_123343_();
        // bits: 41+ distance | 34..40 dx+64 | 27..33 dy+64 | 20..26 (64-dz) | 0..19 original slot
        long[] keys = new long[n];
        for (int i = 0; i < n; i++) {
            BlockPos p = pos.apply(list.get(i));
            int dx = p.m_123341_() - cx, dy = p.m_123342_() - cy, dz = p.m_123343_() - cz;
            long d = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
            // For example, dx=3, dy=-2, dz=1 at slot 5 gives d=6 and fields 67, 62, 63 and 5.
            // Sorting the raw longs compares distance, then dx, then dy, then reversed dz, then
            // slot.
            keys[i] = (d << 41) | ((long) (dx + 64) << 34) | ((long) (dy + 64) << 27)
                    | ((long) (64 - dz) << 20) | i; // reversed z == comparison by bz - az
        }
        Arrays.sort(keys);
        Object[] items = list.toArray();
        // The low 20 bits give each element's original slot in the copy taken before the list is
        // rewritten.
        for (int i = 0; i < n; i++) list.set(i, (T) items[(int) (keys[i] & 0xFFFFF)]);
    }

    /** Comparator with the same ordering as the packed path, usable for any offsets. */
    public static <T> Comparator<T> comparator(BlockPos center, Function<? super T, BlockPos> pos) {
        long cx = center.m_123341_(), cy = center.m_123342_(), cz = center.m_123343_();
        return (a, b) -> {
            BlockPos pa = pos.apply(a), pb = pos.apply(b);
            long ax = pa.m_123341_() - cx, ay = pa.m_123342_() - cy, az = pa.m_123343_() - cz;
            long bx = pb.m_123341_() - cx, by = pb.m_123342_() - cy, bz = pb.m_123343_() - cz;
            int c = Long.compare(Math.abs(ax) + Math.abs(ay) + Math.abs(az),
                    Math.abs(bx) + Math.abs(by) + Math.abs(bz));
            if (c != 0) return c;
            c = Long.compare(ax, bx);
            if (c != 0) return c;
            c = Long.compare(ay, by);
            if (c != 0) return c;
            return Long.compare(bz, az); // z descending
        };
    }
}
