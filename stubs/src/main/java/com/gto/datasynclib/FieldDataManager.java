// Stand-in for DataSyncLib's FieldDataManager: a changed flag; network bytes go through the holder's hooks.
package com.gto.datasynclib;

import io.netty.buffer.*;
import net.minecraft.network.*;

public class FieldDataManager {
    private final IFieldDataHolder holder;
    private boolean changed;

    public FieldDataManager(IFieldDataHolder holder) { this.holder = holder; }
    public void markAsChanged() { changed = true; }
    public boolean updateFieldDirtyFlags(LogicalSide side, boolean sync) { return changed; }

    public byte[] writeToNetworkBuffer(LogicalSide side, boolean full) {
        ByteBuf buf = Unpooled.buffer();
        holder.writeCustomData(new FriendlyByteBuf(buf), full);
        changed = false;
        return ByteBufUtil.getBytes(buf);
    }

    public void readFromNetworkBuffer(LogicalSide side, byte[] bytes) { holder.readCustomData(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes))); }
}
