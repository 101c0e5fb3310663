// Stand-in for Minecraft's VoxelShape: a list of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.world.phys.*;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public List<AABB> m_83299_() { return new ArrayList<>(boxes); }
    /**
     * Only drops exact duplicate boxes, where Minecraft's optimize merges boxes into a simpler
     * shape.
     */
    public VoxelShape m_83296_() { return new VoxelShape(new ArrayList<>(new LinkedHashSet<>(boxes))); }
    public AABB m_83215_() { return new AABB(s(b -> b.f_82288_).min().getAsDouble(), s(b -> b.f_82289_).min().getAsDouble(), s(b -> b.f_82290_).min().getAsDouble(), s(b -> b.f_82291_).max().getAsDouble(), s(b -> b.f_82292_).max().getAsDouble(), s(b -> b.f_82293_).max().getAsDouble()); }
    private DoubleStream s(ToDoubleFunction<AABB> f) { return boxes.stream().mapToDouble(f); }
}
