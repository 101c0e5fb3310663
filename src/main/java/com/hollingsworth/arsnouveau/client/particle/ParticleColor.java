/*
 * Three int channels, packed into one RGB int by getColor and unpacked by fromInt. serialize
 * writes the channels together with a "type" id, so ParticleColorRegistry.from can rebuild the
 * right subclass.
 */
package com.hollingsworth.arsnouveau.client.particle;

import com.hollingsworth.arsnouveau.ArsNouveau;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/** A particle colour of 0-255 channels; subclasses name their own registry type. */
public class ParticleColor {
    public static final ResourceLocation ID = new ResourceLocation(ArsNouveau.MODID, "color");
    public static final ParticleColor DEFAULT = new ParticleColor(255, 25, 180);
    protected final int r, g, b;

    public ParticleColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public ParticleColor(CompoundTag tag) { this(tag.m_128451_("r"), tag.m_128451_("g"), tag.m_128451_("b")); }

    /**
     * Masks each byte out of the int; for example, 0xFF19B4 gives 255, 25, 180, the same values as
     * DEFAULT.
     */
    public static ParticleColor fromInt(int c) { return new ParticleColor(c >> 16 & 255, c >> 8 & 255, c & 255); }

    /**
     * Expects each channel to be in 0-255, since the shifted channels are OR-ed together without
     * masking.
     */
    public int getColor() { return r << 16 | g << 8 | b; }

    public ResourceLocation getRegistryName() { return ID; }

    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        // The type comes from getRegistryName, so a subclass that overrides it is stored under its
        // own registry id.
        tag.m_128359_("type", getRegistryName().toString());
        tag.m_128405_("r", r);
        tag.m_128405_("g", g);
        tag.m_128405_("b", b);
        return tag;
    }

    public IntWrapper toWrapper() { return new IntWrapper(r, g, b); }

    public record IntWrapper(int r, int g, int b) {}
}
