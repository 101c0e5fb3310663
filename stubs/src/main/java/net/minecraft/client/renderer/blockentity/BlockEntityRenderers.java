// Stand-in for Minecraft's BlockEntityRenderers: the providers per block-entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.world.level.block.entity.*;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new ConcurrentHashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /**
     * Providers get an argument-less Context, while Minecraft's Context carries the render
     * dispatcher, models and font.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> create(BlockEntityType<?> type) { BlockEntityRendererProvider<?> p = PROVIDERS.get(type); return p == null ? null : (BlockEntityRenderer<T>) p.create(new BlockEntityRendererProvider.Context()); }
}
