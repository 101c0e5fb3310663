package com.hollingsworth.arsnouveau.api.particle;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** Colour types by id, so a serialized colour comes back as its own class. */
public final class ParticleColorRegistry {
    private static final Map<ResourceLocation, Function<CompoundTag, ParticleColor>> TYPES = new HashMap<>(Map.of(ParticleColor.ID, ParticleColor::new));

    public static void register(ResourceLocation id, Function<CompoundTag, ParticleColor> factory) { TYPES.put(id, factory); }

    // An unknown type comes back as a plain colour.
    public static ParticleColor from(CompoundTag tag) {
        return TYPES.getOrDefault(new ResourceLocation(tag.m_128461_("type")), ParticleColor::new).apply(tag);
    }
}
