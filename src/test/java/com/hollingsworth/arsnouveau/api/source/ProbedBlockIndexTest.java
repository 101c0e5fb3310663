/*
 * Tests ProbedBlockIndex keyed by position. PROBE entries within a query's range are probed once,
 * then kept as candidates or dropped, while an entry out of range stays pending until a wider
 * query reaches it. A later add at a position replaces the earlier entry's kind, and Kind.NONE
 * removes it.
 */
package com.hollingsworth.arsnouveau.api.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.hollingsworth.arsnouveau.api.source.ProbedBlockIndex.Kind;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class ProbedBlockIndexTest {
    record E(String name, BlockPos pos, boolean passes) {}

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty index.
     */
    private final ProbedBlockIndex<E> index = new ProbedBlockIndex<>(E::pos);

    @Test
    void pendingEntriesInTheBoxAreProbedOnce() {
        E pass = new E("pass", new BlockPos(1, 0, 0), true);
        // (0,-2,1) is within 2 on every axis but more than 2 away in a straight line, and it is
        // still probed, so the range is a box.
        E fail = new E("fail", new BlockPos(0, -2, 1), false);
        E outside = new E("outside", new BlockPos(3, 0, 0), true);
        for (E e : List.of(pass, fail, outside)) index.add(e, Kind.PROBE);
        Map<String, Integer> probes = new HashMap<>();
        for (int round = 0; round < 2; round++) {
            List<E> seen = new ArrayList<>();
            index.forEach(BlockPos.f_121853_, 2, e -> {
                probes.merge(e.name(), 1, Integer::sum);
                return e.passes();
            }, seen::add);
            assertEquals(List.of(pass), seen);
        }
        assertEquals(Map.of("pass", 1, "fail", 1), probes);
        assertEquals(1, index.candidateCount());
        assertEquals(1, index.pendingCount());
        // Radius 3 reaches outside, which is probed and passes; pass is excluded by the last
        // argument.
        assertSame(outside, index.findAny(BlockPos.f_121853_, 3, E::passes, e -> e != pass));
        assertEquals(0, index.pendingCount());
    }

    @Test
    void kindsReplaceByPositionAndNoneClears() {
        BlockPos pos = new BlockPos(5, 5, 5);
        index.add(new E("a", pos, true), Kind.CANDIDATE);
        index.add(new E("b", pos, true), Kind.PROBE);
        assertEquals(0, index.candidateCount());
        assertEquals(1, index.pendingCount());
        E c = new E("c", pos, true);
        index.add(c, Kind.CANDIDATE);
        assertEquals(0, index.pendingCount());
        // Radius 0 covers only pos, and the probe refuses everything, so c comes back as an
        // existing candidate without being probed.
        assertSame(c, index.findAny(pos, 0, e -> false, e -> true));
        index.add(new E("d", pos, false), Kind.NONE);
        assertEquals(0, index.candidateCount() + index.pendingCount());
    }
}
