// Stand-in for Minecraft's BuiltInRegistries: only the particle types.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;

public final class BuiltInRegistries {
    public static final Registry<ParticleType<?>> f_257034_ = new MappedRegistry<>();

    static { ParticleTypes.bootstrap(); } // after the registry exists, so ParticleTypes' static init can register into it
}
