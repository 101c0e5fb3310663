// Stand-in for Minecraft's TextureAtlas: a sprite for any name on first request, each in its own 1/16 cell.
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class TextureAtlas implements Function<ResourceLocation, TextureAtlasSprite> {
    private static final Map<ResourceLocation, TextureAtlas> ATLASES = new ConcurrentHashMap<>();
    private static final float CELL = 1 / 16f;

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    private TextureAtlas(ResourceLocation location) { this.location = location; }
    public static TextureAtlas sprites(ResourceLocation location) { return ATLASES.computeIfAbsent(location, TextureAtlas::new); }

    @Override
    public synchronized TextureAtlasSprite apply(ResourceLocation name) {
        // Minecraft returns its missing sprite for names it did not stitch, while this makes a
        // sprite for each new name in the next 1/16 cell, row by row.
        return sprites.computeIfAbsent(name, n -> { float u = sprites.size() % 16 * CELL, v = sprites.size() / 16 * CELL; return new TextureAtlasSprite(location, n, u, u + CELL, v, v + CELL); });
    }

    public ResourceLocation location() { return location; }
}
