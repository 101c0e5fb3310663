// Stand-in for Minecraft's BlockPos and its mutable form.
package net.minecraft.core;

import java.util.stream.*;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
    /**
     * Always makes a new BlockPos here, even for a zero offset, where Minecraft returns this same
     * position; either way the result is equal.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos m_7949_() { return this; }
    public long m_121878_() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
    public static BlockPos m_274446_(Position p) { return new BlockPos((int) Math.floor(p.x()), (int) Math.floor(p.y()), (int) Math.floor(p.z())); }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z), w = Math.abs(a.x - b.x) + 1, h = Math.abs(a.y - b.y) + 1;
        long total = (long) w * h * (Math.abs(a.z - b.z) + 1);
        return () -> {
            MutableBlockPos c = new MutableBlockPos();
            return LongStream.range(0, total).<BlockPos>mapToObj(i -> c.set(x0 + (int) (i % w), y0 + (int) (i / w % h), z0 + (int) (i / w / h))).iterator();
        };
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos m_122154_(Vec3i base, int dx, int dy, int dz) { return set(base.m_123341_() + dx, base.m_123342_() + dy, base.m_123343_() + dz); }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
