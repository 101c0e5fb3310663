/*
 * The Forge entry point: its constructor registers blocks, entities and network messages, then
 * adds capability listeners to the Forge event bus. Both generic listeners take the capability
 * attach event, one for every BlockEntity and one for every Entity. The renderer for the large jar
 * tile is added only on a client dist. The AE2 registers, and the AE2 client setup when on a
 * client, are hooked only when a mod with id "ae2" is loaded.
 */
package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.api.source.SourceTileCapability;
import com.hollingsworth.arsnouveau.client.renderer.tile.LargeSourceJarRenderer;
import com.hollingsworth.arsnouveau.common.compat.ae2.ArsAE2;
import com.hollingsworth.arsnouveau.common.compat.ae2.client.ArsAE2Client;
import com.hollingsworth.arsnouveau.common.network.Networking;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.hollingsworth.arsnouveau.setup.registry.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** The mod's entry point: Forge constructs it and it registers the mod's parts on the mod event bus. */
@Mod(ArsNouveau.MODID)
public class ArsNouveau {
    public static final String MODID = "ars_nouveau";

    public ArsNouveau() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BlockRegistry.register(modBus);
        ModEntities.register(modBus);
        Networking.register();
        // Adds the SourceTileCapability attach step for every BlockEntity, the mod's own and any
        // other mod's.
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, SourceTileCapability::attach);
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, CapabilityRegistry::attachMana);
        // The lambda is the only place that names LargeSourceJarRenderer, so a dedicated server
        // never runs that line.
        if (FMLEnvironment.dist.isClient()) {
            modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                    event.registerBlockEntityRenderer(BlockRegistry.LARGE_SOURCE_JAR_TILE.get(), LargeSourceJarRenderer::new));
        }
        // ArsAE2's fields build AE2 types such as BasicStorageCell, so its class is touched only
        // once ModList reports "ae2" as loaded.
        if (ModList.get().isLoaded("ae2")) {
            ArsAE2.register(modBus);
            if (FMLEnvironment.dist.isClient()) {
                ArsAE2Client.init(modBus);
            }
        }
    }
}
