// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape m_83040_() { return EMPTY; }
    /**
     * A min above its max gives an empty shape here, where Minecraft throws.
     */
    public static VoxelShape m_83048_(double x0, double y0, double z0, double x1, double y1, double z1) { return x0 >= x1 || y0 >= y1 || z0 >= z1 ? EMPTY : new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1))); }
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { List<AABB> boxes = a.m_83299_(); boxes.addAll(b.m_83299_()); return new VoxelShape(boxes); }
}
