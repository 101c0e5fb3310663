/*
 * Checks SourceJarSpec: its builder rejects bad input, and the JAR and LARGE presets map positions
 * onto their footprint and report their reach.
 */
package com.hollingsworth.arsnouveau.common.block.tile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class SourceJarSpecTest {
    @Test
    void builderRefusesInvalidSpecs() {
        // A size of zero or below on any axis is rejected, and so is a spec built with no
        // capacity.
        assertThrows(IllegalArgumentException.class, () -> SourceJarSpec.builder().size(0, 1, 1).capacity(1).build());
        assertThrows(IllegalArgumentException.class, () -> SourceJarSpec.builder().size(1, 1, -3).capacity(1).build());
        assertThrows(IllegalArgumentException.class, () -> SourceJarSpec.builder().build());
        assertThrows(IllegalArgumentException.class, () -> SourceJarSpec.builder().capacity(1).transferRate(-1).build());
        // A transfer rate of 0 is accepted and comes back as the capacity, 7, while -1 is
        // rejected.
        assertEquals(7, SourceJarSpec.builder().capacity(7).transferRate(0).build().transferRate());
    }

    @Test
    void nearestPartClampsIntoTheFootprint() {
        BlockPos core = new BlockPos(10, 64, 10);
        // JAR is one block, so every target maps to the core, and the same instance is returned.
        assertSame(core, SourceJarSpec.JAR.nearestPart(core, new BlockPos(50, 0, 50)));
        // LARGE clamps each axis to within one block of the core: (20,0,10) gives (11,63,10).
        assertEquals(new BlockPos(11, 63, 10), SourceJarSpec.LARGE.nearestPart(core, new BlockPos(20, 0, 10)));
        // A position already inside the footprint is returned unchanged.
        assertEquals(new BlockPos(9, 65, 11), SourceJarSpec.LARGE.nearestPart(core, new BlockPos(9, 65, 11)));
    }

    @Test
    void reachIsHalfTheWidestAxis() {
        // Reach is half the widest axis, rounded down: 0 for a single block, 1 for width 3.
        assertEquals(0, SourceJarSpec.JAR.reach());
        assertEquals(1, SourceJarSpec.LARGE.reach());
        assertTrue(SourceJarSpec.maxReach() >= 1);
    }
}
