// Stand-in for Minecraft's BuiltInRegistries: only the particle types.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;

public final class BuiltInRegistries {
    public static final Registry<ParticleType<?>> f_257034_ = new MappedRegistry<>();

    // After the registry exists, so ParticleTypes' static init can register into it.
    static {
        ParticleTypes.bootstrap();
    }

    private BuiltInRegistries() {
    }
}
