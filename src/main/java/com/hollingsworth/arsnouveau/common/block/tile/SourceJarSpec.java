package com.hollingsworth.arsnouveau.common.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

/** The jar tier as data: footprint, storage capacity and transfer rate live
 *  here, so blocks and block entities read these values instead of branching
 *  on the tier identity. */
public final class SourceJarSpec {

    /** The largest reach of any spec built so far (0 = none yet); every
     *  spec's constructor folds its reach into this. */
    private static int maxReach;

    /** The largest footprint reach over all built specs. */
    public static int maxReach() {
        return maxReach;
    }

    /** The standard single-block jar. Other blocks declare their own spec by
     *  implementing {@link Holder}. */
    public static final SourceJarSpec JAR = builder().capacity(10_000L).build();
    /** A 3x3x3 jar holding 108 times the standard jar's capacity. */
    public static final SourceJarSpec LARGE = builder().size(3, 3, 3).capacity(JAR.capacity * 27L * 4L).build();

    /** A block that IS a source jar: the declaration is the implementation. */
    public interface Holder {
        SourceJarSpec jarSpec();
    }

    public static SourceJarSpec of(Block block, SourceJarSpec fallback) {
        return block instanceof Holder holder ? holder.jarSpec() : fallback;
    }

    /** Footprint extent along each axis; must be positive. */
    private final int width, height, depth;
    private final long capacity;
    /** Transfer budget; zero means "the whole capacity". */
    private final long transferRate;

    private SourceJarSpec(int width, int height, int depth, long capacity, long transferRate) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.capacity = capacity;
        this.transferRate = transferRate;
        // maxReach has no initializer, so the reaches folded in while JAR and LARGE are built
        // during class init are not reset afterwards. LARGE gives 3 / 2 = 1.
        maxReach = Math.max(maxReach, reach());
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        // Copies the raw transferRate, so an unset rate (0) stays unset and a copy with a new
        // capacity still transfers its whole capacity.
        return new Builder().size(width, height, depth).capacity(capacity).transferRate(transferRate);
    }

    public int width() { return width; }
    public int height() { return height; }
    public int depth() { return depth; }
    public long capacity() { return capacity; }
    /** The effective transfer cap: unset (non-positive) = the whole capacity. */
    public long transferRate() { return transferRate > 0 ? transferRate : capacity; }

    /** Nearest footprint cell to {@code to}, with the footprint centered on
     *  {@code core}. Unit jars short-circuit to the one cell with no
     *  allocation. */
    public BlockPos nearestPart(BlockPos core, BlockPos to) {
        if (width == 1 && height == 1 && depth == 1) return core;
        // Half-extents round down: width 3 gives rx 1, so x spans core-1 to core+1.
        int rx = width / 2, ry = height / 2, rz = depth / 2;
        return new BlockPos(
                clamp(to.m_123341_(), core.m_123341_() - rx, core.m_123341_() + rx),
                clamp(to.m_123342_(), core.m_123342_() - ry, core.m_123342_() + ry),
                clamp(to.m_123343_(), core.m_123343_() - rz, core.m_123343_() + rz));
    }

    /** How far, in cells, the footprint extends from its core along its
     *  widest axis; the clamp range used by {@link #nearestPart}. */
    public int reach() {
        // A 1x1x1 jar gives 0, and a 3x3x3 jar gives 1.
        return Math.max(width, Math.max(height, depth)) / 2;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    public static final class Builder {
        /**
         * Defaults to a unit footprint. Capacity starts at 0, so build() throws unless capacity is
         * set.
         */
        private int width = 1, height = 1, depth = 1;
        private long capacity;
        private long transferRate;

        private Builder() {}

        public Builder size(int width, int height, int depth) {
            this.width = width;
            this.height = height;
            this.depth = depth;
            return this;
        }

        public Builder capacity(long capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder transferRate(long transferRate) {
            this.transferRate = transferRate;
            return this;
        }

        public SourceJarSpec build() {
            // A transferRate of 0 is accepted and means the whole capacity; only negative rates
            // are rejected.
            if (width <= 0 || height <= 0 || depth <= 0 || capacity <= 0 || transferRate < 0)
                throw new IllegalArgumentException("invalid source jar spec");
            return new SourceJarSpec(width, height, depth, capacity, transferRate);
        }
    }
}
