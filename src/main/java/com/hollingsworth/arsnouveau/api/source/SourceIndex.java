/*
 * Keeps one block index per level for source jars and one for sourcelinks. Tiles fill them through
 * the register and unregister calls, and queries read them by range. Registering creates a level's
 * index on first use. Unregistering and every query use getIfPresent, so a level that never
 * registered anything gets no index and its lookups return empty, false or null. Jar queries
 * collect matches in a box and then sort them with ManhattanOrder. Sourcelink lookups use a sphere
 * and the index's own nearest search.
 */
package com.hollingsworth.arsnouveau.api.source;

import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourcelinkTile;
import com.suried.gtoutils.spatial.BlockIndex;
import com.suried.gtoutils.spatial.BlockRange;
import com.suried.gtoutils.spatial.LevelBlockIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Per-level spatial indexes of source jars and event sourcelinks, queried by range instead of
 * walking every registered tile.
 *
 * <ul>
 *   <li>{@link #jarsAround} / {@link #anyJarAround}: registered source jars.</li>
 *   <li>{@link #nearestSourcelink}: the nearest registered event sourcelink.</li>
 * </ul>
 *
 * <p>Jar results are sorted with {@link ManhattanOrder}.
 */
public final class SourceIndex {

    private static final LevelBlockIndex<SourceJarTile> JARS = LevelBlockIndex.create();
    private static final LevelBlockIndex<SourcelinkTile> EVENT_SOURCELINKS = LevelBlockIndex.create();

    private SourceIndex() {
    }

    // --- Jars ---

    public static void register(SourceJarTile jar) {
        // A tile with no level yet cannot be placed in a per-level index, so it is skipped;
        // unregistering such a tile likewise does nothing.
        Level level = jar.m_58904_();
        if (level == null) {
            return;
        }
        JARS.get(level).put(jar.m_58899_(), jar);
    }

    public static void unregister(SourceJarTile jar) {
        Level level = jar.m_58904_();
        if (level == null) {
            return;
        }
        BlockIndex<SourceJarTile> jars = JARS.getIfPresent(level);
        if (jars != null) {
            jars.remove(jar.m_58899_(), jar);
        }
    }

    /** Registered jars within {@code range} matching {@code filter}, nearest-first. */
    public static List<SourceJarTile> jarsAround(Level level, BlockPos center, int range, Predicate<? super SourceJarTile> filter) {
        // With no index or no jars, the shared immutable empty list is returned, so callers must
        // not add to the result, unlike the ArrayList returned otherwise.
        BlockIndex<SourceJarTile> jars = JARS.getIfPresent(level);
        if (jars == null || jars.isEmpty()) {
            return Collections.emptyList();
        }
        List<SourceJarTile> out = new ArrayList<>();
        jars.query(center, BlockRange.box(range), filter, out);
        // Ties in distance fall to x, then y, then descending z: around (0,0,0), jars at (1,0,0)
        // and (0,0,-1) are both at distance 1, and (0,0,-1) comes first because its dx of 0 is
        // below 1.
        ManhattanOrder.sort(out, center, BlockEntity::m_58899_);
        return out;
    }

    public static boolean anyJarAround(Level level, BlockPos center, int range, Predicate<? super SourceJarTile> filter) {
        BlockIndex<SourceJarTile> jars = JARS.getIfPresent(level);
        // Only existence matters here, so the first match ends the search and nothing is collected
        // or sorted.
        return jars != null && jars.findAny(center, BlockRange.box(range), filter) != null;
    }

    // --- Event sourcelinks ---

    public static void registerSourcelink(SourcelinkTile link) {
        Level level = link.m_58904_();
        if (level == null) {
            return;
        }
        EVENT_SOURCELINKS.get(level).put(link.m_58899_(), link);
    }

    public static void unregisterSourcelink(SourcelinkTile link) {
        Level level = link.m_58904_();
        if (level == null) {
            return;
        }
        BlockIndex<SourcelinkTile> links = EVENT_SOURCELINKS.getIfPresent(level);
        if (links != null) {
            links.remove(link.m_58899_(), link);
        }
    }

    /** Nearest registered sourcelink within {@code range} matching {@code filter}, or null. */
    public static SourcelinkTile nearestSourcelink(Level level, BlockPos center, int range, Predicate<? super SourcelinkTile> filter) {
        BlockIndex<SourcelinkTile> links = EVENT_SOURCELINKS.getIfPresent(level);
        // Searches a sphere of the range rather than the box used for jars, and returns null when
        // the level has no sourcelink index or nothing matches.
        return links == null ? null : links.findNearest(center, BlockRange.sphere(range), filter);
    }
}
