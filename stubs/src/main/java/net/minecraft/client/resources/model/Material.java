// Stand-in for Minecraft's Material: an atlas texture, resolved to its sprite by the client.
package net.minecraft.client.resources.model;

import net.minecraft.client.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;

public class Material {
    private final ResourceLocation atlas;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlas, ResourceLocation texture) { this.atlas = atlas; this.texture = texture; }
    public TextureAtlasSprite m_119204_() { return Minecraft.m_91087_().m_91258_(atlas).apply(texture); }
}
