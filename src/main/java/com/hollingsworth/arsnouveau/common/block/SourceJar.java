/*
 * Creates a SourceJarTile for each placed jar, names SourceJarSpec.JAR as its spec, and drives its
 * comparator from the stored fill. comparatorSignal works on longs, so jars holding more than the
 * int range still give a correct signal.
 */
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.common.block.tile.SourceJarSpec;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The single-block source jar. */
public class SourceJar extends ModBlock implements EntityBlock, SourceJarSpec.Holder {

    public SourceJar() {
        super(LargeSourceJar.defaultJarProperties());
    }

    @Override
    public SourceJarSpec jarSpec() {
        return SourceJarSpec.JAR;
    }

    /** 0 when empty (or without capacity), else 1 + 14 * fill, capped at 15. */
    public static int comparatorSignal(long source, long max) {
        if (source <= 0 || max <= 0) {
            return 0;
        }
        // For 500 of 1000, floor(7.0) is 7, giving 8; a full jar gives 15, and the min keeps an
        // overfilled jar at 15.
        return (int) Math.min(15, 1 + (long) Math.floor(14.0 * source / max));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SourceJarTile(pos, state);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Uses the long getters; a tile that is not a SourceJarTile or one of its subclasses gives
        // 0.
        return level.m_7702_(pos) instanceof SourceJarTile jar ? comparatorSignal(jar.getSourceLong(), jar.getMaxSourceLong()) : 0;
    }
}
