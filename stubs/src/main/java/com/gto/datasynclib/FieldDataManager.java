// Stand-in for DataSyncLib's FieldDataManager: a changed flag and network buffers written and read through the holder's hooks.
package com.gto.datasynclib;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

public class FieldDataManager {
    private final IFieldDataHolder holder;
    private boolean changed;

    public FieldDataManager(IFieldDataHolder holder) {
        this.holder = holder;
    }

    public void markAsChanged() { changed = true; }

    /** True when something changed since the last write from this side. */
    public boolean updateFieldDirtyFlags(LogicalSide side, boolean sync) { return changed; }

    public byte[] writeToNetworkBuffer(LogicalSide side, boolean full) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        holder.writeCustomData(buf, full);
        changed = false;
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    public void readFromNetworkBuffer(LogicalSide side, byte[] bytes) {
        holder.readCustomData(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)));
    }
}
