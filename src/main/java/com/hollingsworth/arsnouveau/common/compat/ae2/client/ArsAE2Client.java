/*
 * Hooks the AE2 compat client side onto the mod event bus: init registers three listeners, and
 * each runs later when its event fires. Setup tells AE2 how to draw source keys and gives every
 * regular cell, every portable cell and the creative cell one shared drive model. The color
 * listener attaches tint handlers to the regular and portable cells.
 */
package com.hollingsworth.arsnouveau.common.compat.ae2.client;

import appeng.api.client.AEKeyRendering;
import appeng.api.client.StorageCellModels;
import appeng.items.storage.BasicStorageCell;

import com.hollingsworth.arsnouveau.common.compat.ae2.ArsAE2;
import com.hollingsworth.arsnouveau.common.compat.ae2.PortableSourceCellItem;
import com.hollingsworth.arsnouveau.common.compat.ae2.SourceKey;
import com.hollingsworth.arsnouveau.common.compat.ae2.SourceKeyType;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side AE2 wiring: key rendering, cell models, item colors and the ME source jar renderer.
 */
public final class ArsAE2Client {

    private ArsAE2Client() {
    }

    public static void init(IEventBus modBus) {
        modBus.addListener(ArsAE2Client::setup);
        modBus.addListener(ArsAE2Client::registerColors);
        // The lambda's declared parameter type is what tells the bus which event this listener
        // handles.
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                event.registerBlockEntityRenderer(ArsAE2.ME_SOURCE_JAR_ENTITY, MESourceJarBlockEntityRenderer::new));
    }

    private static void setup(FMLClientSetupEvent event) {
        // Queued work runs on the main thread after the parallel setup dispatch, not on the thread
        // the event fires on.
        event.enqueueWork(() -> {
            AEKeyRendering.register(SourceKeyType.TYPE, SourceKey.class, SourceRenderer.INSTANCE);

            // All source cells share the same drive cell model.
            ResourceLocation driveCell = ArsAE2.id("block/source_drive_cell");
            ArsAE2.getCells().forEach(cell -> StorageCellModels.registerModel(cell, driveCell));
            ArsAE2.getPortables().forEach(cell -> StorageCellModels.registerModel(cell, driveCell));
            StorageCellModels.registerModel(ArsAE2.CREATIVE_SOURCE_CELL, driveCell);
        });
    }

    private static void registerColors(RegisterColorHandlersEvent.Item event) {
        // Unlike the model setup, the creative cell gets no color handler here.
        ArsAE2.getCells().forEach(cell -> event.register(BasicStorageCell::getColor, cell));
        ArsAE2.getPortables().forEach(cell -> event.register(PortableSourceCellItem::getColor, cell));
    }
}
