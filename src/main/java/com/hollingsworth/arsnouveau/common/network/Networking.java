/*
 * Holds the mod's one SimpleChannel, gives each packet class its id, and sends a packet to the
 * players tracking a block's chunk; register must run before either packet is sent.
 */
package com.hollingsworth.arsnouveau.common.network;

import com.hollingsworth.arsnouveau.ArsNouveau;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's network channel and its packets. */
public final class Networking {
    /**
     * Both sides report and accept only the version string "1", so a peer on any other version is
     * refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(ArsNouveau.MODID, "main"), () -> "1", "1"::equals, "1"::equals);

    public static void register() {
        // Ids 0 and 1 mark the packet type on the wire, so both sides must pair them with the same
        // classes.
        INSTANCE.registerMessage(0, PacketClientFx.class, PacketClientFx::encode, PacketClientFx::decode, PacketClientFx::handle);
        INSTANCE.registerMessage(1, PacketSyncMana.class, PacketSyncMana::encode, PacketSyncMana::decode, PacketSyncMana::handle);
    }

    // The players that track the chunk at pos.
    public static void sendToNearby(Level level, BlockPos pos, Object msg) {
        INSTANCE.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)), msg);
    }
}
