// Stand-in for Minecraft's ParticleType: a kind of particle, named by its registry key when registered.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean m_123742_() {
        return overrideLimiter;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.f_257034_.m_7981_(this);
        return key != null ? key.toString() : super.toString();
    }
}
