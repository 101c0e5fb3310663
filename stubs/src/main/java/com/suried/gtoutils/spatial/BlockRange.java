// Stand-in for gtoutils' BlockRange: the offsets a query covers (a box or a sphere of radius r).
package com.suried.gtoutils.spatial;

public final class BlockRange {
    private final int radius;
    private final boolean sphere;

    private BlockRange(int radius, boolean sphere) { this.radius = radius; this.sphere = sphere; }
    public static BlockRange box(int r) { return new BlockRange(r, false); }
    public static BlockRange sphere(int r) { return new BlockRange(r, true); }

    public boolean contains(long dx, long dy, long dz) {
        return sphere ? dx * dx + dy * dy + dz * dz <= (long) radius * radius : Math.abs(dx) <= radius && Math.abs(dy) <= radius && Math.abs(dz) <= radius;
    }
}
