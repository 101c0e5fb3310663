/*
 * Attaches a capability provider to each block entity that implements ISourceTile when Forge fires
 * the attach event. Each provider holds one LazyOptional that builds a SourceTileWrapper on the
 * first lookup and hands the same wrapper to later lookups. The provider answers only the
 * SOURCE_TILE capability, the same on every side. A listener invalidates the holder together with
 * the tile's other capabilities, so no stale wrapper is handed out.
 */
package com.hollingsworth.arsnouveau.api.source;

import com.hollingsworth.arsnouveau.common.block.tile.ImbuementTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes an {@link ISourceTile} through {@link CapabilityRegistry#SOURCE_TILE}. The per-tile
 * {@link IAdvancedSourceTile} wrapper is created lazily and shared across lookups.
 */
public final class SourceTileCapability {

    private static final ResourceLocation ID = new ResourceLocation("ars_nouveau", "source_tile");

    private SourceTileCapability() {
    }

    public static void attach(AttachCapabilitiesEvent<BlockEntity> event) {
        // Block entities that are not source tiles get no provider.
        if (!(event.getObject() instanceof ISourceTile sourceTile)) {
            return;
        }
        Provider provider = new Provider(sourceTile);
        event.addCapability(ID, provider);
        // Invalidate the cached wrapper together with the tile's capabilities.
        event.addListener(provider.holder::invalidate);
    }

    private static final class Provider implements ICapabilityProvider {
        private final LazyOptional<IAdvancedSourceTile> holder;

        private Provider(ISourceTile tile) {
            // The second wrapper flag is true for source machines other than imbuement tiles, and
            // the third only for source jars; both are read when the wrapper is first built.
            this.holder = LazyOptional.of(() -> new SourceTileWrapper(
                    tile,
                    tile instanceof AbstractSourceMachine && !(tile instanceof ImbuementTile),
                    tile instanceof SourceJarTile));
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Returns the holder only when SOURCE_TILE is requested and empty for any other
            // capability; the side is ignored.
            return CapabilityRegistry.SOURCE_TILE.orEmpty(cap, holder);
        }
    }
}
