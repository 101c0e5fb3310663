// Stand-in for Minecraft's ParticleType: named by its registry key.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }
    public boolean m_123742_() { return overrideLimiter; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_257034_.m_7981_(this)); }
}
