// Stand-in for Minecraft's ParticleTypes: the ones the mod uses.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class ParticleTypes {
    public static final SimpleParticleType f_123810_ = register("end_rod", false), f_123766_ = register("sweep_attack", true), f_123771_ = register("witch", false);

    public static void bootstrap() {}
    private static SimpleParticleType register(String name, boolean overrideLimiter) { return BuiltInRegistries.f_257034_.register(new ResourceLocation("minecraft", name), new SimpleParticleType(overrideLimiter)); }
}
