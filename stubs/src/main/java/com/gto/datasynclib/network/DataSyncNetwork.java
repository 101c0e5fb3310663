// Stand-in for DataSyncLib's network: its channel with the block-entity sync packet.
package com.gto.datasynclib.network;

import net.minecraft.resources.*;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.*;

public final class DataSyncNetwork {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("datasynclib", "main"), () -> "1", "1"::equals, "1"::equals);

    static { CHANNEL.registerMessage(0, BlockEntitySyncPacket.class, BlockEntitySyncPacket::encode, BlockEntitySyncPacket::decode, BlockEntitySyncPacket::handle); }
}
