// Stand-in for gtoutils' BlockRange: which block offsets around a centre a query covers.
package com.suried.gtoutils.spatial;

public final class BlockRange {
    private final int radius;
    private final boolean sphere;

    private BlockRange(int radius, boolean sphere) {
        this.radius = radius;
        this.sphere = sphere;
    }

    /** Each axis within r of the centre. */
    public static BlockRange box(int r) { return new BlockRange(r, false); }

    /** Euclidean distance within r: dx²+dy²+dz² <= r². */
    public static BlockRange sphere(int r) { return new BlockRange(r, true); }

    public int radius() { return radius; }

    public boolean contains(long dx, long dy, long dz) {
        if (sphere) return dx * dx + dy * dy + dz * dz <= (long) radius * radius;
        return Math.abs(dx) <= radius && Math.abs(dy) <= radius && Math.abs(dz) <= radius;
    }
}
