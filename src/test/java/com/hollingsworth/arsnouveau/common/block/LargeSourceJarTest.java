/*
 * Exercises the 3x3x3 large source jar through a test host. Placing the jar item on the ground
 * block builds a unit around CORE. A second unit stacked on it forms a column whose units share
 * one source pool. Placing, breaking, saving, tooltips and comparator output are all checked
 * against that pool. oneJar and twoJars build the fixtures that most tests start from, and the
 * sync tests reuse them. jarItem makes stacks that carry a stored amount, and tile reads the block
 * entity at a position.
 */
package com.hollingsworth.arsnouveau.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.hollingsworth.arsnouveau.common.items.LargeSourceJarItem;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

public class LargeSourceJarTest {
    /**
     * Capacity one unit adds to its column, so the two-unit column from twoJars holds 2 * UNIT.
     */
    static final long UNIT = LargeSourceJarTile.UNIT_CAPACITY;
    /**
     * Clicking the top of the ground block at the origin fills y 1 to 3, so the first unit's
     * centre is at y 2. A unit stacked directly on it fills y 4 to 6, so its centre is three
     * blocks higher.
     */
    public static final BlockPos CORE = new BlockPos(0, 2, 0), UPPER = new BlockPos(0, 5, 0);

    /** A fresh level with the ground block at the origin and a jar standing on it (core at CORE). */
    public static TestHost oneJar() {
        TestHost host = TestHost.start();
        host.level().m_46597_(BlockPos.f_121853_, TestHost.GROUND.m_49966_());
        // Asserting CONSUME here makes a broken placement fail inside the fixture rather than in a
        // later assertion.
        assertEquals(InteractionResult.CONSUME, host.use(jarItem(0), BlockPos.f_121853_, Direction.UP));
        return host;
    }

    /**
     * The click lands on an off-centre top block of the first unit, yet the new unit is still
     * centred at UPPER, as stackingJoinsTheTouchingLayers confirms with isCore.
     */
    public static TestHost twoJars() {
        TestHost host = oneJar();
        host.use(jarItem(0), new BlockPos(1, 3, 0), Direction.UP);
        return host;
    }

    static ItemStack jarItem(long stored) {
        // Count 2 lets the placing test see exactly one item consumed (2 to 1).
        ItemStack stack = new ItemStack(BlockRegistry.LARGE_SOURCE_JAR_ITEM.get(), 2);
        // With nothing stored no tag is written, so the stack looks like a fresh, empty jar.
        if (stored > 0) {
            CompoundTag tag = new CompoundTag();
            // The amount sits under "source" inside "BlockEntityTag", the nested tag that
            // placement reads back into the new block entity.
            tag.m_128356_("source", stored);
            stack.m_41784_().m_128365_("BlockEntityTag", tag);
        }
        return stack;
    }

    static LargeSourceJarTile tile(TestHost host, BlockPos pos) {
        // The cast fails if another kind of block entity is at pos; where there is none, the
        // result is null.
        return (LargeSourceJarTile) host.level().m_7702_(pos);
    }

    static List<String> lines(List<Component> tooltip) {
        // Flattens components to plain strings so tooltips can be compared with List.equals.
        return tooltip.stream().map(Component::getString).toList();
    }

    @Test
    void placingBuildsAUnitWithTheItemsSource() {
        TestHost host = TestHost.start();
        ServerLevel level = host.level();
        level.m_46597_(BlockPos.f_121853_, TestHost.GROUND.m_49966_());
        ItemStack stack = jarItem(1234);
        assertEquals(InteractionResult.CONSUME, host.use(stack, BlockPos.f_121853_, Direction.UP));
        // All 27 positions from (-1,1,-1) to (1,3,1) must be jar blocks, so the whole unit exists
        // and not only the clicked block.
        for (BlockPos p : BlockPos.m_121940_(CORE.m_7918_(-1, -1, -1), CORE.m_7918_(1, 1, 1)))
            assertTrue(level.m_8055_(p).m_60713_(BlockRegistry.LARGE_SOURCE_JAR.get()), p.toString());
        // The item's 1234 stored source goes into the new unit instead of being lost.
        assertEquals(1234, tile(host, CORE).getSourceLong());
        assertEquals(1, stack.m_41613_());
        // A block in the way: nothing changes.
        level.m_46597_(new BlockPos(5, 2, 5), TestHost.GROUND.m_49966_());
        assertEquals(InteractionResult.FAIL, host.use(stack, new BlockPos(4, 0, 4), Direction.UP));
        assertTrue(level.m_8055_(new BlockPos(4, 1, 4)).m_60795_());
        assertEquals(1, stack.m_41613_());
        // In creative no item is used.
        host.player().setCreative(true);
        // A creative placement at (10,0,10) still builds a unit with its core at (10,2,10), but
        // the stack count stays 1.
        host.use(stack, new BlockPos(10, 0, 10), Direction.UP);
        assertEquals(1, stack.m_41613_());
        assertNotNull(tile(host, new BlockPos(10, 2, 10)));
    }

    @Test
    void stackingJoinsTheTouchingLayers() {
        TestHost host = twoJars();
        ServerLevel level = host.level();
        assertTrue(tile(host, UPPER).isCore());
        // The four sample positions are: a bottom corner resting on the ground; the lower unit's
        // top centre, touching the upper unit; the upper unit's bottom corner; and the upper
        // unit's top centre, with nothing above it.
        BlockState groundCorner = level.m_8055_(new BlockPos(-1, 1, -1)), joinedTop = level.m_8055_(new BlockPos(0, 3, 0));
        BlockState joinedBottomCorner = level.m_8055_(new BlockPos(-1, 4, -1)), freeTop = level.m_8055_(new BlockPos(0, 6, 0));
        assertFalse(groundCorner.m_61143_(LargeSourceJar.JOINED));
        assertTrue(joinedTop.m_61143_(LargeSourceJar.JOINED) && joinedBottomCorner.m_61143_(LargeSourceJar.JOINED));
        assertFalse(freeTop.m_61143_(LargeSourceJar.JOINED));
        // The ground plate reaches 6 px into the corner column, a joined bottom only to its pillar at 7 px.
        assertEquals(6 / 16.0, groundCorner.m_60808_(level, BlockPos.f_121853_).m_83215_().f_82288_, 1e-9);
        assertEquals(7 / 16.0, joinedBottomCorner.m_60808_(level, BlockPos.f_121853_).m_83215_().f_82288_, 1e-9);
        // A free top has body, neck and rim; a joined top is one straight body.
        assertEquals(3, freeTop.m_60808_(level, BlockPos.f_121853_).m_83299_().size());
        assertEquals(1, joinedTop.m_60808_(level, BlockPos.f_121853_).m_83299_().size());
    }

    @Test
    void itemTooltipShowsCapacityStackingAndStored() {
        TestHost.start();
        List<Component> tooltip = new ArrayList<>();
        // An empty item gives exactly the two fixed lines below. A stored amount adds a third
        // line, read at index 2.
        jarItem(0).m_41720_().m_7373_(jarItem(0), null, tooltip, TooltipFlag.f_256752_);
        assertEquals(List.of("Holds 1080000 source per unit", "Stack units on top of each other to share one source pool"), lines(tooltip));
        tooltip.clear();
        jarItem(55).m_41720_().m_7373_(jarItem(55), null, tooltip, TooltipFlag.f_256752_);
        assertEquals("Stored: 55 source", lines(tooltip).get(2));
    }

    @Test
    void aColumnSharesOneTotal() {
        TestHost host = twoJars();
        // (1,6,1) is a non-core part in the upper unit's top layer. Any part answers for the whole
        // column.
        LargeSourceJarTile part = tile(host, new BlockPos(1, 6, 1)), lower = tile(host, CORE), upper = tile(host, UPPER);
        assertEquals(2 * UNIT, part.getMaxSourceLong());
        // addSourceLong, removeSourceLong and setSourceLong return the column's total after the
        // change, not the amount moved. Adding 5 * UNIT on top of UNIT caps at 2 * UNIT. Removing
        // UNIT - 10 from 2 * UNIT leaves UNIT + 10.
        assertEquals(UNIT, part.addSourceLong(UNIT));
        assertEquals(UNIT, lower.getSourceLong());
        assertEquals(2 * UNIT, lower.addSourceLong(5 * UNIT));
        assertEquals(UNIT + 10, upper.removeSourceLong(UNIT - 10));
        assertEquals(UNIT, upper.setSourceLong(UNIT));
        host.tick(10);
        // With the column half full, the lower unit shows segment 46 and the upper shows segment 0
        // at index 1. The test reads these only after ticking. With 1.5 units, the sync test
        // expects the lower unit at 48.
        assertEquals(46, lower.getShownSegment());
        assertEquals(0, upper.getShownSegment());
        assertEquals(1, upper.getShownIndex());
        LargeSourceJar block = BlockRegistry.LARGE_SOURCE_JAR.get();
        // UNIT of 2 * UNIT is 50%, which gives signal 8, the same as comparatorSignal(50, 100).
        assertEquals(8, block.m_6782_(lower.m_58900_(), host.level(), CORE));
        upper.setSourceLong(0);
        host.tick(10);
        assertEquals(0, block.m_6782_(upper.m_58900_(), host.level(), UPPER));
        upper.setSourceLong(2 * UNIT);
        // A full column gives 15 at once, read right after setSourceLong without a tick.
        assertEquals(15, block.m_6782_(upper.m_58900_(), host.level(), UPPER));
    }

    @Test
    void breakingAUnitDropsItsShare() {
        TestHost host = twoJars();
        ServerLevel level = host.level();
        tile(host, CORE).setSourceLong(1_000_001);
        // (1,4,-1) is a bottom-layer part of the upper unit. Breaking it must clear all 27 blocks
        // around UPPER.
        host.player().destroyBlock(new BlockPos(1, 4, -1));
        for (BlockPos p : BlockPos.m_121940_(UPPER.m_7918_(-1, -1, -1), UPPER.m_7918_(1, 1, 1)))
            assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        List<ItemEntity> drops = level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(1, drops.size());
        ItemStack drop = drops.get(0).m_32055_();
        // 1_000_001 split over two units gives 500_000 each, with the remainder of 1 kept at the
        // bottom. The drop carries the upper unit's 500_000, and the lower unit keeps 500_001.
        assertEquals(500_000, LargeSourceJarItem.storedSource(drop));
        assertEquals(500_001, tile(host, CORE).getSourceLong());
        // With its partner gone, the lower unit's top layer is no longer marked joined.
        assertFalse(level.m_8055_(new BlockPos(0, 3, 0)).m_61143_(LargeSourceJar.JOINED));
        // Placing the dropped item brings its amount back into the column.
        host.use(drop, new BlockPos(0, 3, 0), Direction.UP);
        assertEquals(1_000_001, tile(host, CORE).getSourceLong());
        // In creative nothing drops.
        host.player().setCreative(true);
        // The earlier drop is discarded first, so the check below sees only what the creative
        // break produces.
        drops.forEach(Entity::m_146870_);
        host.player().destroyBlock(UPPER);
        assertTrue(level.entities().stream().noneMatch(e -> e instanceof ItemEntity));
    }

    @Test
    void placingOntoAColumnAComparatorAlreadyFormedKeepsTheItemsSource() {
        TestHost host = oneJar();
        tile(host, CORE).setSourceLong(1000);
        LargeSourceJar block = BlockRegistry.LARGE_SOURCE_JAR.get();
        // The item's placement, with a comparator reading the new unit before it is told its source.
        for (int dy = 0; dy < 3; dy++)
            for (int dx = 0; dx < 3; dx++)
                for (int dz = 0; dz < 3; dz++) {
                    // For each offset 0..2 on each axis, a part state is set around UPPER with its
                    // joined flag computed. This rebuilds the unit without the item's usual
                    // follow-up.
                    BlockPos p = UPPER.m_7918_(dx - 1, dy - 1, dz - 1);
                    host.level().m_7731_(p, block.withJoined(host.level(), p, block.partState(dx, dy, dz)), 3);
                }
        // Reading the comparator here queries the new unit before onUnitPlaced has run. That read
        // must not change what onUnitPlaced then adds.
        block.m_6782_(tile(host, UPPER).m_58900_(), host.level(), UPPER);
        tile(host, UPPER).onUnitPlaced(500);
        // The column's 1000 plus the item's 500 gives 1500.
        assertEquals(1500, tile(host, CORE).getSourceLong());
    }

    @Test
    void savedSharesComeBackAndRepool() {
        TestHost host = twoJars();
        tile(host, CORE).setSourceLong(1_000_001);
        // Each unit's saved tag is taken separately, so each holds only its own share of the
        // 1_000_001.
        CompoundTag lowerTag = tile(host, CORE).m_187482_(), upperTag = tile(host, UPPER).m_187482_();
        TestHost fresh = twoJars();
        tile(fresh, CORE).m_142466_(lowerTag);
        tile(fresh, UPPER).m_142466_(upperTag);
        // Straight after loading, the upper unit reports the 500_000 share from its tag. The
        // column total is checked only after a tick.
        assertEquals(500_000, tile(fresh, UPPER).currentShare());
        fresh.tick(1);
        assertEquals(1_000_001, tile(fresh, UPPER).getSourceLong());
    }

    @Test
    void jarTooltipShowsFullness() {
        TestHost host = twoJars();
        tile(host, CORE).setSourceLong(UNIT);
        List<Component> tooltip = new ArrayList<>();
        // A non-core part of the lower unit reports column-wide figures: UNIT of 2 * UNIT, which
        // is 50%.
        tile(host, new BlockPos(1, 1, 1)).getTooltip(tooltip);
        assertEquals(List.of("50% full", UNIT + " / " + 2 * UNIT + " source"), lines(tooltip));
        tooltip.clear();
        // A block entity built with no level reports 0% full instead of failing.
        new LargeSourceJarTile(BlockPos.f_121853_, BlockRegistry.LARGE_SOURCE_JAR.get().partState(0, 0, 0)).getTooltip(tooltip);
        assertEquals("0% full", lines(tooltip).get(0));
    }

    @Test
    void sharesSplitWithTheRemainderAtTheBottom() {
        TestHost host = twoJars();
        // A third unit goes on top with its core at UPPER.above(3), which is (0,8,0).
        host.use(jarItem(0), new BlockPos(0, 6, 0), Direction.UP);
        tile(host, CORE).setSourceLong(10);
        // 10 split three ways is 3 each with 1 left over. The remainder goes to the bottom unit,
        // giving 4, 3, 3.
        assertEquals(List.of(4L, 3L, 3L), List.of(tile(host, CORE).currentShare(), tile(host, UPPER).currentShare(),
                tile(host, UPPER.m_6630_(3)).currentShare()));
    }

    @Test
    void addingSaturatesAtTheCapacity() {
        TestHost host = oneJar();
        LargeSourceJarTile core = tile(host, CORE);
        core.setSourceLong(10);
        // 10 + Long.MAX_VALUE would overflow a long. The result must cap at the one-unit capacity
        // instead.
        assertEquals(UNIT, core.addSourceLong(Long.MAX_VALUE));
        // Removing more than is stored bottoms out at 0.
        assertEquals(0, core.removeSourceLong(Long.MAX_VALUE));
        // A long above the int range clamps to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, com.hollingsworth.arsnouveau.api.source.ISourceTile.clampToInt(Long.MAX_VALUE));
    }

    @Test
    void comparatorSignalFollowsTheFill() {
        // Arguments are (stored, max). 0 of 100 gives 0, and a zero max gives 0 rather than
        // failing. 1 of 100 already gives 1, and 50, 99 and 100 give 8, 14 and 15.
        assertEquals(List.of(0, 0, 1, 8, 14, 15), List.of(SourceJar.comparatorSignal(0, 100), SourceJar.comparatorSignal(5, 0),
                SourceJar.comparatorSignal(1, 100), SourceJar.comparatorSignal(50, 100), SourceJar.comparatorSignal(99, 100),
                SourceJar.comparatorSignal(100, 100)));
    }

    @Test
    void corePosIsTheCentreOfTheUnit() {
        TestHost.start();
        LargeSourceJar block = BlockRegistry.LARGE_SOURCE_JAR.get();
        // Part coordinates run 0..2 on each axis, with 1 at the centre. Part (0,2,1) at (10,10,10)
        // is offset by (+1,-1,0) from its core, which is at (11,9,10).
        assertEquals(new BlockPos(11, 9, 10), LargeSourceJar.corePos(block.partState(0, 2, 1), new BlockPos(10, 10, 10)));
        assertTrue(LargeSourceJar.isCore(block.partState(1, 1, 1)));
        // The render box of a core at the origin covers the whole unit, from -1 to 2 on each axis.
        assertEquals(new AABB(new BlockPos(-1, -1, -1), new BlockPos(2, 2, 2)), new LargeSourceJarTile(BlockPos.f_121853_, block.partState(1, 1, 1)).getRenderBoundingBox());
    }
}
