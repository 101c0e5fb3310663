// Stand-in for DataSyncLib's IFieldDataHolder: an object whose data a FieldDataManager syncs, with its custom data hooks.
package com.gto.datasynclib;

import net.minecraft.network.FriendlyByteBuf;

public interface IFieldDataHolder {
    FieldDataManager getFieldDataManager();

    void writeCustomData(FriendlyByteBuf buf, boolean full);

    void readCustomData(FriendlyByteBuf buf);
}
