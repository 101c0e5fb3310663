/*
 * Integration tests for SourceIndex and SourceTileIndex on a TestHost level. Jars, a large jar,
 * sourcelinks and imbuement tiles are placed around the origin. The tests check what is found at
 * which range and in what order, and how breaking, replacing, chunk clearing and unloading remove
 * tiles. They also check which tiles expose SOURCE_TILE, and that the class rule and probe decide
 * each class once.
 */
package com.hollingsworth.arsnouveau.api.source;

import static com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry.SOURCE_TILE;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.common.block.tile.ImbuementTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourcelinkTile;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class SourceIndexTest {
    static final BlockState AIR = Blocks.f_50016_.m_49966_();
    static final BlockPos O = BlockPos.f_121853_, P = p(1, 0, 0);

    /**
     * Plain and its subclasses are built with a null type and exist to be classified by class in
     * the last test.
     */
    static class Plain extends BlockEntity { Plain(BlockPos p) { super(null, p, AIR); } }
    static class Early extends Plain { Early(BlockPos p) { super(p); } }
    static class Ruled extends Plain { Ruled(BlockPos p) { super(p); } }
    static class RuledJar extends SourceJarTile { RuledJar(BlockPos p) { super(p, AIR); } }

    static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }

    /**
     * Sets the jar block's state; later reads find a SourceJarTile at that position.
     */
    static void jar(ServerLevel level, BlockPos p) { level.m_46597_(p, BlockRegistry.SOURCE_JAR.get().m_49966_()); }

    static <T extends BlockEntity> T set(ServerLevel level, T be) { level.m_151523_(be); return be; }

    static List<BlockEntity> around(ServerLevel level) {
        List<BlockEntity> seen = new ArrayList<>();
        SourceTileIndex.forEachAround(level, O, 2, seen::add);
        return seen;
    }

    static SourcelinkTile link(ServerLevel level, int range) { return SourceIndex.nearestSourcelink(level, O, range, l -> true); }

    static List<BlockPos> jars(ServerLevel level) {
        // Only jars holding no source count, so the jar set to 5 below is filtered out although it
        // is within 8.
        return SourceIndex.jarsAround(level, O, 8, j -> j.getSourceLong() == 0).stream().map(BlockEntity::m_58899_).toList();
    }

    @Test
    void jarsAndSourcelinksAreFoundByRange() {
        TestHost host = TestHost.start();
        ServerLevel level = host.level();
        for (BlockPos p : List.of(p(0, 2, 0), p(8, 0, 8), p(0, 0, 2), p(-2, 0, 0), p(9, 0, 0), p(0, -3, 0))) jar(level, p);
        ((SourceJarTile) level.m_7702_(p(0, -3, 0))).setSourceLong(5);
        level.m_46597_(p(5, 0, 0), TestHost.GROUND.m_49966_());
        host.use(new ItemStack(BlockRegistry.LARGE_SOURCE_JAR_ITEM.get()), p(5, 0, 0), Direction.UP);
        // The order runs by summed axis distance 2, 2, 2, 7, 16, with the three ties in x-then-y
        // order as in the ordering test. (9,0,0) is excluded, being past 8 on x. The large jar
        // used on (5,0,0) is listed at (5,2,0).
        assertEquals(List.of(p(-2, 0, 0), p(0, 0, 2), p(0, 2, 0), p(5, 2, 0), p(8, 0, 8)), jars(level));
        assertTrue(SourceIndex.anyJarAround(level, O, 8, j -> j.getSourceLong() > 0));
        // Breaking (4,1,1) drops the large jar listed at (5,2,0), so that cell belongs to it.
        host.player().destroyBlock(p(4, 1, 1));
        host.player().destroyBlock(p(0, 2, 0));
        assertEquals(List.of(p(-2, 0, 0), p(0, 0, 2), p(8, 0, 8)), jars(level));
        SourcelinkTile far = set(level, new SourcelinkTile(null, p(3, 3, 0), AIR)), near = set(level, new SourcelinkTile(null, p(0, 0, -4), AIR));
        // near lies exactly 4 from O; far is 3 on x and y, about 4.24 in a straight line.
        assertSame(near, link(level, 4));
        level.m_46747_(near.m_58899_());
        assertNull(link(level, 4)); // far: in the box, not the sphere
        assertSame(far, link(level, 5));
        level.unload();
        assertNull(link(level, 5));
        assertFalse(SourceIndex.anyJarAround(level, O, 8, j -> true));
    }

    @Test
    void theWovenChunkKeepsTheSourceTileIndex() {
        ServerLevel level = TestHost.start().level();
        jar(level, p(0, 1, 0));
        var tile = set(level, new ImbuementTile(P, AIR));
        // Only the imbuement tile is returned; the jar at (0,1,0) is within range but not listed.
        assertEquals(List.of(tile), around(level));
        assertTrue(SourceTileIndex.anyAround(level, O, 1, be -> true));
        set(level, new SourcelinkTile(null, P, AIR));
        // Replacing P's tile with a sourcelink empties the results, and so does each later step:
        // m_46747_, clearing the chunk's block entities, and unloading.
        assertEquals(List.of(), around(level));
        set(level, new ImbuementTile(P, AIR));
        level.m_46747_(P);
        assertEquals(List.of(), around(level));
        set(level, new ImbuementTile(P, AIR));
        level.m_46745_(P).clearAllBlockEntities();
        assertEquals(List.of(), around(level));
        set(level, new ImbuementTile(P, AIR));
        level.unload();
        assertFalse(SourceTileIndex.anyAround(level, O, 2, be -> true));
    }

    @Test
    void sourceTilesHaveTheCapability() {
        ServerLevel level = TestHost.start().level();
        jar(level, O);
        var jar = (SourceJarTile) level.m_7702_(O);
        var cap = jar.getCapability(SOURCE_TILE, Direction.UP);
        var wrapper = cap.orElse(null);
        // addSource returns 30 and the jar's own count reads 30, so the wrapper writes through to
        // the tile.
        assertEquals(30, wrapper.addSource(30));
        assertEquals(30, jar.getSourceLong());
        assertTrue(wrapper.isJar() && !wrapper.isSourceMachine());
        var machine = new ImbuementTile(O, AIR).getCapability(SOURCE_TILE).orElse(null);
        assertFalse(machine.isJar() || machine.isSourceMachine());
        assertFalse(new SourcelinkTile(null, O, AIR).getCapability(SOURCE_TILE).isPresent());
        level.m_46961_(O, false);
        // cap was obtained before the block went and reports absent afterwards, so a held
        // capability needs a fresh isPresent check.
        assertFalse(cap.isPresent());
    }

    @Test
    void rulesAndTheProbeClassifyEachClassOnce() {
        ServerLevel level = TestHost.start().level();
        // The first Early is placed with a null probe and no class rule yet. Neither Early is ever
        // probed or returned, so the decision made for its class holds for the second Early.
        SourceTileIndex.registerProbe(null);
        set(level, new Early(p(0, 0, 1)));
        SourceTileIndex.registerCandidateClass(c -> c == Ruled.class || c == RuledJar.class);
        List<BlockEntity> probed = new ArrayList<>();
        SourceTileIndex.registerProbe(be -> probed.add(be) && be instanceof Plain);
        set(level, new RuledJar(P));
        set(level, new Early(p(-1, 0, 0)));
        var ruled = set(level, new Ruled(p(0, 1, 0)));
        var pending = set(level, new Plain(p(0, 0, -1)));
        // Placing tiles probes nothing; probing waits for a query.
        assertEquals(List.of(), probed);
        // RuledJar matches the rule but, like the jar in the previous test, is not returned; the
        // two queries probe pending only once.
        for (int i = 0; i < 2; i++) assertEquals(Set.of(ruled, pending), Set.copyOf(around(level)));
        assertEquals(List.of(pending), probed);
    }
}
