// Stand-in for DataSyncLib's LazyFieldDataManager: makes the FieldDataManager on first use.
package com.gto.datasynclib;

public class LazyFieldDataManager {
    private final IFieldDataHolder holder;
    private FieldDataManager manager;

    public LazyFieldDataManager(IFieldDataHolder holder) { this.holder = holder; }
    public FieldDataManager get() { if (manager == null) manager = new FieldDataManager(holder); return manager; }
}
