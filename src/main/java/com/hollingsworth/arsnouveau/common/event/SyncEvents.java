package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.common.network.BlockEntitySync;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Drives {@link BlockEntitySync} from game events: flush dirty entities each tick,
 * forget a level's entities when it unloads, and clear everything on full server stop.
 */
@Mod.EventBusSubscriber(modid = "ars_nouveau")
public class SyncEvents {

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // Flushes only server levels, and only in the END phase, so every change made during that
        // level's tick goes out together.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            BlockEntitySync.flush(level);
        }
    }

    @SubscribeEvent
    public static void levelUnload(LevelEvent.Unload event) {
        // Only server levels are forgotten.
        if (event.getLevel() instanceof Level level && !level.f_46443_) {
            BlockEntitySync.forget(level);
        }
    }

    @SubscribeEvent
    public static void serverStopped(ServerStoppedEvent event) {
        // Drops all tracked state so nothing carries over into a later server started in the same
        // process.
        BlockEntitySync.clear();
    }
}
