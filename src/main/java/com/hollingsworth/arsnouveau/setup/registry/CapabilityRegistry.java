package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.source.IAdvancedSourceTile;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/** The mod's capabilities. */
public final class CapabilityRegistry {
    public static final Capability<IAdvancedSourceTile> SOURCE_TILE = CapabilityManager.get(new CapabilityToken<>(){});

    private CapabilityRegistry() {
    }
}
