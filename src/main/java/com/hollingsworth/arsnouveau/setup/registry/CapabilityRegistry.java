/*
 * Declares the capabilities for source tiles and for mana, reads the mana capability from an
 * entity, and attaches a mana pool to each player as entities are created. getMana turns a null
 * entity into an empty optional, so callers such as ManaEvents and PacketSyncMana can chain
 * ifPresent directly.
 */
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.source.IAdvancedSourceTile;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** The mod's capabilities. */
public final class CapabilityRegistry {
    /**
     * CapabilityManager.get resolves by the token's generic type, so each anonymous subclass names
     * its interface.
     */
    public static final Capability<IAdvancedSourceTile> SOURCE_TILE = CapabilityManager.get(new CapabilityToken<>(){});
    public static final Capability<IManaCap> MANA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    private CapabilityRegistry() {
    }

    public static LazyOptional<IManaCap> getMana(Entity entity) {
        return entity == null ? LazyOptional.empty() : entity.getCapability(MANA_CAPABILITY);
    }

    /** Gives every player a mana pool. */
    public static void attachMana(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // ManaCap is built on first request, and the same instance is returned afterwards, one
            // per player.
            LazyOptional<IManaCap> mana = LazyOptional.of(ManaCap::new);
            event.addCapability(new ResourceLocation(ArsNouveau.MODID, "mana"), new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    // Returns the pool for MANA_CAPABILITY and empty for any other capability;
                    // side is ignored.
                    return MANA_CAPABILITY.orEmpty(cap, mana);
                }
            });
            // When the player's capabilities are invalidated, optionals handed out earlier report
            // absent.
            event.addListener(mana::invalidate);
        }
    }
}
