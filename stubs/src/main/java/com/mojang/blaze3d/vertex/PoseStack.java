// Stand-in for Minecraft's PoseStack: pose matrices, identity at the bottom.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f())); }
    public Pose m_85850_() { return poses.peek(); }
    public void m_85836_() { poses.push(new Pose(new Matrix4f(poses.peek().pose))); }
    public void m_85849_() { poses.pop(); }
    public void m_85837_(double x, double y, double z) { poses.peek().pose.translate((float) x, (float) y, (float) z); }

    /**
     * Holds only the position matrix; Minecraft's Pose also keeps a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; }
    }
}
