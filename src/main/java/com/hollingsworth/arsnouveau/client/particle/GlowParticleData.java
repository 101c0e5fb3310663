/*
 * Glow particle options with colour, size, alpha and age held as record components. The single
 * TYPE is registered under ars_nouveau:glow when the class initialises, and m_6012_ reports it for
 * every instance.
 */
package com.hollingsworth.arsnouveau.client.particle;

import com.hollingsworth.arsnouveau.ArsNouveau;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The mod's glow particle: colour, size, alpha and age. */
public record GlowParticleData(ParticleColor color, float size, float alpha, int age) implements ParticleOptions {
    public static final ParticleType<GlowParticleData> TYPE = BuiltInRegistries.f_257034_.register(new ResourceLocation(ArsNouveau.MODID, "glow"), new ParticleType<>(false));

    /**
     * Returns the record as plain ParticleOptions, so callers need not name this type.
     */
    public static ParticleOptions createData(ParticleColor color, float size, float alpha, int age) { return new GlowParticleData(color, size, alpha, age); }

    @Override
    public ParticleType<?> m_6012_() { return TYPE; }
}
