// Stand-in for DataSyncLib's IFieldDataHolder.
package com.gto.datasynclib;

import net.minecraft.network.*;

public interface IFieldDataHolder {
    FieldDataManager getFieldDataManager();
    void writeCustomData(FriendlyByteBuf buf, boolean full);
    void readCustomData(FriendlyByteBuf buf);
}
