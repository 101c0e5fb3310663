/*
 * Tests ManhattanOrder.sort around an off-origin centre. On random positions it must give the same
 * order as a stable sort by ManhattanOrder.comparator. It must also break distance ties by x, then
 * y, then descending z, and keep input order for equal positions.
 */
package com.hollingsworth.arsnouveau.api.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ManhattanOrderTest {
    /**
     * id makes entries at the same position differ, so assertEquals checks order and not just
     * positions.
     */
    record E(int id, BlockPos pos) {}

    private static final BlockPos CENTER = new BlockPos(100, 64, -100);

    private static List<E> sorted(List<E> list) {
        List<E> copy = new ArrayList<>(list);
        ManhattanOrder.sort(copy, CENTER, E::pos);
        return copy;
    }

    @Test
    void packedPathAndComparatorGiveTheSameOrder() {
        // The fixed seed makes the 500 positions identical on every run, so a failure reproduces.
        Random random = new Random(42);
        for (int spread : new int[]{3, 63, 64}) {
            List<E> list = new ArrayList<>();
            for (int i = 0; i < 500; i++) {
                // Offsets span -spread to spread: for spread 3, nextInt(7) - 3 gives -3 to 3.
                int s = 2 * spread + 1;
                list.add(new E(i, CENTER.m_7918_(random.nextInt(s) - spread, random.nextInt(s) - spread, random.nextInt(s) - spread)));
            }
            list.add(new E(-1, CENTER.m_7918_(0, spread, 0))); // packed path up to 63, comparator past it
            List<E> expected = new ArrayList<>(list);
            expected.sort(ManhattanOrder.comparator(CENTER, E::pos)); // List.sort is stable
            assertEquals(expected, sorted(list), "spread " + spread);
        }
    }

    @Test
    void tiesBreakByXThenYThenDescendingZ() {
        // Ids 0 to 5 lie at distance 1 and id 6 at distance 2. Expected: x -1 first, then the x 0
        // entries by y (z 1 before z -1 at y 0), then x 1, and id 6 last.
        List<E> list = List.of(new E(0, CENTER.m_7918_(1, 0, 0)), new E(1, CENTER.m_7918_(0, 0, -1)),
                new E(2, CENTER.m_7918_(0, 1, 0)), new E(3, CENTER.m_7918_(-1, 0, 0)),
                new E(4, CENTER.m_7918_(0, -1, 0)), new E(5, CENTER.m_7918_(0, 0, 1)), new E(6, CENTER.m_7918_(0, 0, 2)));
        List<Integer> ids = sorted(list).stream().map(E::id).toList();
        assertEquals(List.of(3, 4, 5, 1, 2, 0, 6), ids);
    }

    @Test
    void equalPositionsKeepListOrder() {
        BlockPos same = CENTER.m_7918_(2, -1, 0);
        for (int far : new int[]{5, 100}) {
            // same lies at distance 3; far is 5 or 100, and 100 is past the 63 noted in the first
            // test.
            List<E> list = List.of(new E(0, same), new E(1, CENTER.m_7918_(far, 0, 0)), new E(2, same), new E(3, same));
            assertEquals(List.of(0, 2, 3, 1), sorted(list).stream().map(E::id).toList(), "far " + far);
        }
    }
}
