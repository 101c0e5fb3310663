// Stand-in for DataSyncLib's BlockEntitySyncPacket: a block entity's synced bytes, read on the client.
package com.gto.datasynclib.network;

import java.util.function.*;
import com.gto.datasynclib.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraftforge.network.*;

public record BlockEntitySyncPacket(BlockPos pos, byte[] data) {
    public static void encode(BlockEntitySyncPacket msg, FriendlyByteBuf buf) { buf.m_130064_(msg.pos); buf.m_130087_(msg.data); }
    public static BlockEntitySyncPacket decode(FriendlyByteBuf buf) { return new BlockEntitySyncPacket(buf.m_130135_(), buf.m_130052_()); }

    public static void handle(BlockEntitySyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var level = Minecraft.m_91087_().f_91073_;
            if (level != null && level.m_7702_(msg.pos) instanceof IFieldDataHolder holder) holder.getFieldDataManager().readFromNetworkBuffer(LogicalSide.CLIENT, msg.data);
        });
        ctx.get().setPacketHandled(true);
    }
}
