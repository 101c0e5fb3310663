/*
 * Stores source and its cap as longs, with the cap starting at the spec's capacity. The int API is
 * derived from the long one through clampToInt, and every write goes through setSourceLong or
 * setMaxSourceLong and then updateBlock. A storage-anchor tile joins SourceIndex on load and
 * leaves it on removal or chunk unload. State is saved under the same two tag keys used for sync,
 * and a full-sync tag from BlockEntitySync replaces the default update-tag handling.
 */
package com.hollingsworth.arsnouveau.common.block.tile;

import com.gto.datasynclib.FieldDataManager;
import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.api.source.SourceIndex;
import com.hollingsworth.arsnouveau.common.network.BlockEntitySync;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The single-block source jar's tile, and the base of larger jars. Its capacity comes from the
 * block's {@link SourceJarSpec}; its values reach clients through {@link BlockEntitySync}.
 */
public class SourceJarTile extends BlockEntity implements ISourceTile, BlockEntitySync.Holder {
    public static final String SOURCE_TAG = "source";
    public static final String MAX_SOURCE_TAG = "max_source";
    public static final String COLOR_TAG = "color";

    /**
     * The method references bind this tile, so sync always reads and writes this tile's current
     * fields.
     */
    private final BlockEntitySync sync = new BlockEntitySync(this, this::writeSyncTag, this::readSyncTag);
    private final SourceJarSpec spec;
    private long source;
    private long maxSource;

    public SourceJarTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // maxSource starts at the spec capacity; a saved max_source entry replaces it when the
        // tile is read back.
        this.spec = SourceJarSpec.of(state.m_60734_(), SourceJarSpec.JAR);
        this.maxSource = spec.capacity();
    }

    public SourceJarTile(BlockPos pos, BlockState state) {
        this(BlockRegistry.SOURCE_JAR_TILE.get(), pos, state);
    }

    /** True for the tile that holds its jar's source; a multi-block jar has one. */
    protected boolean isStorageAnchor() {
        return true;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registers only when f_58857_ is set, its f_46443_ flag is false and the tile is an
        // anchor, so SourceIndex never lists a part of a multi-block jar that does not hold
        // storage.
        if (f_58857_ != null && !f_58857_.f_46443_ && isStorageAnchor()) {
            SourceIndex.register(this);
        }
    }

    @Override
    public void m_7651_() {
        // Unregisters before super in both removal paths, so SourceIndex never keeps a tile that
        // is gone.
        SourceIndex.unregister(this);
        super.m_7651_();
    }

    @Override
    public void onChunkUnloaded() {
        SourceIndex.unregister(this);
        super.onChunkUnloaded();
    }

    @Override
    public long getSourceLong() {
        return source;
    }

    @Override
    public long getMaxSourceLong() {
        return maxSource;
    }

    @Override
    public long getTransferRateLong() {
        // Bounded by both the spec's rate and the current cap; for example, a rate of 10000 with a
        // max of 1000 gives 1000.
        return Math.min(spec.transferRate(), maxSource);
    }

    @Override
    public long setSourceLong(long source) {
        // Clamps to 0..maxSource; with a max of 10000, -5 gives 0 and 20000 gives 10000.
        this.source = Math.max(0, Math.min(maxSource, source));
        updateBlock();
        return this.source;
    }

    @Override
    public long addSourceLong(long source) {
        // Adding 5000 to 9000 stored with a max of 10000 returns 10000.
        return setSourceLong(this.source + source);
    }

    @Override
    public long removeSourceLong(long source) {
        return setSourceLong(this.source - source);
    }

    @Override
    public void setMaxSourceLong(long max) {
        this.maxSource = max;
        updateBlock();
    }

    @Override
    public int getSource() {
        // The int getters saturate; 3,000,000,000 stored reads as Integer.MAX_VALUE.
        return ISourceTile.clampToInt(getSourceLong());
    }

    @Override
    public int getMaxSource() {
        return ISourceTile.clampToInt(getMaxSourceLong());
    }

    @Override
    public int getTransferRate() {
        return ISourceTile.clampToInt(getTransferRateLong());
    }

    @Override
    public int setSource(int source) {
        // The int writers go through the long forms, so the clamp and updateBlock each run once
        // per call.
        return ISourceTile.clampToInt(setSourceLong(source));
    }

    @Override
    public int addSource(int source) {
        return ISourceTile.clampToInt(addSourceLong(source));
    }

    @Override
    public int removeSource(int source) {
        return ISourceTile.clampToInt(removeSourceLong(source));
    }

    @Override
    public void setMaxSource(int max) {
        setMaxSourceLong(max);
    }

    @Override
    public boolean canAcceptSource() {
        // Compares the long values, so the check still holds past the int range.
        return getSourceLong() < getMaxSourceLong();
    }

    /** Marks the tile changed and, on the server, requests a client sync. */
    public boolean updateBlock() {
        m_6596_();
        BlockEntitySync.request(this);
        return true;
    }

    public void getTooltip(List<Component> tooltip) {
        long max = getMaxSourceLong();
        // Integer percent: 2500 of 10000 gives 25, and a max of 0 or less gives 0 rather than
        // dividing by zero.
        tooltip.add(Component.m_237110_("ars_nouveau.source_jar.fullness", max <= 0L ? 0L : getSourceLong() * 100L / max));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.source = tag.m_128454_(SOURCE_TAG);
        // Reads max only when the tag has the key, keeping the spec capacity for tags without one.
        if (tag.m_128441_(MAX_SOURCE_TAG)) {
            this.maxSource = tag.m_128454_(MAX_SOURCE_TAG);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128356_(SOURCE_TAG, source);
        tag.m_128356_(MAX_SOURCE_TAG, maxSource);
    }

    // ---- client sync ----

    protected CompoundTag writeSyncTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_(SOURCE_TAG, source);
        tag.m_128356_(MAX_SOURCE_TAG, maxSource);
        return tag;
    }

    protected void readSyncTag(CompoundTag tag) {
        this.source = tag.m_128454_(SOURCE_TAG);
        this.maxSource = tag.m_128454_(MAX_SOURCE_TAG);
    }

    @Override
    public BlockEntitySync ars$sync() {
        return sync;
    }

    @Override
    public FieldDataManager getFieldDataManager() {
        return sync.manager().get();
    }

    @Override
    public void writeCustomData(FriendlyByteBuf buf, boolean full) {
        sync.writeCustom(buf, full);
    }

    @Override
    public void readCustomData(FriendlyByteBuf buf) {
        sync.readCustom(buf);
    }

    @Override
    public CompoundTag m_5995_() {
        return sync.writeFull();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        if (BlockEntitySync.isFullSync(tag)) {
            sync.readFull(tag);
        } else {
            super.handleUpdateTag(tag);
        }
    }
}
