// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.*;

public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    double m_188583_();

    static RandomSource m_216327_() {
        Random r = new Random();
        return new RandomSource() {
            public double m_188500_() { return r.nextDouble(); }
            public float m_188501_() { return r.nextFloat(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public double m_188583_() { return r.nextGaussian(); }
        };
    }
}
