/*
 * Returns min plus a Math.random fraction of the span, so the result lies in [min, max) when max
 * is greater than min.
 */
package com.hollingsworth.arsnouveau.client.particle;

/** Particle helpers. */
public final class ParticleUtil {
    public static double inRange(double min, double max) { return min + Math.random() * (max - min); }
}
