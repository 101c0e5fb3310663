// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod uses, registered in order.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123810_ = register("end_rod", false);
    public static final SimpleParticleType f_123766_ = register("sweep_attack", true);
    public static final SimpleParticleType f_123771_ = register("witch", false);

    private ParticleTypes() {
    }

    // Loads this class; called by BuiltInRegistries once its registry exists.
    public static void bootstrap() {
    }

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation("minecraft", name), new SimpleParticleType(overrideLimiter));
    }
}
