package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.api.source.SourceTileCapability;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's entry point: Forge constructs it and it registers the mod's parts on the mod event bus. */
@Mod(ArsNouveau.MODID)
public class ArsNouveau {
    public static final String MODID = "ars_nouveau";

    public ArsNouveau() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        BlockRegistry.register(modBus);
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, SourceTileCapability::attach);
    }
}
