// Stand-in for Minecraft's TextureAtlasSprite: a rectangle (u0..u1, v0..v1) of an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.*;

public class TextureAtlasSprite {
    private final ResourceLocation atlas, name;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(ResourceLocation atlas, ResourceLocation name, float u0, float u1, float v0, float v1) { this.atlas = atlas; this.name = name; this.u0 = u0; this.u1 = u1; this.v0 = v0; this.v1 = v1; }
    public float m_118367_(double px) { return u0 + (u1 - u0) * (float) px / 16f; }
    public float m_118393_(double px) { return v0 + (v1 - v0) * (float) px / 16f; }
    public ResourceLocation getAtlas() { return atlas; }
    public ResourceLocation getName() { return name; }
}
