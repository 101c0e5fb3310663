// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.*;
import net.minecraft.core.*;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos a, BlockPos b) { this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_()); }
    public AABB(BlockPos p) { this(p, p.m_7918_(1, 1, 1)); }
    public boolean m_82381_(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }
    public AABB m_82338_(BlockPos p) { return new AABB(f_82288_ + p.m_123341_(), f_82289_ + p.m_123342_(), f_82290_ + p.m_123343_(), f_82291_ + p.m_123341_(), f_82292_ + p.m_123342_(), f_82293_ + p.m_123343_()); }
    private double[] all() { return new double[]{f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_}; }
    @Override public boolean equals(Object o) { return o instanceof AABB b && Arrays.equals(b.all(), all()); }
    @Override public int hashCode() { return Arrays.hashCode(all()); }
    /**
     * Prints all six bounds in one list, unlike Minecraft's min and max corners joined by an
     * arrow.
     */
    @Override public String toString() { return "AABB" + Arrays.toString(all()); }
}
