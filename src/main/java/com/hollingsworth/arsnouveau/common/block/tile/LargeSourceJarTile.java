package com.hollingsworth.arsnouveau.common.block.tile;

import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.common.block.LargeSourceJar;
import com.hollingsworth.arsnouveau.common.block.SourceJar;
import com.hollingsworth.arsnouveau.common.network.BlockEntitySync;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The tile of the Large Source Jar. Each unit has one core tile that holds its amount; cores
 * stacked 3 blocks apart of the same block form a COLUMN that pools their source into one shared
 * total. Dissolving a column hands every core its share back.
 *
 * <p>Column changes are published to clients and comparators every few ticks via BlockEntitySync.
 */
public class LargeSourceJarTile extends SourceJarTile {
    /** Source capacity of a single unit. */
    public static final long UNIT_CAPACITY = 1_080_000L;
    /** Render height of one unit's fill segment, in pixels. */
    public static final int SEGMENT_PIXELS = 48;

    private static final String TAG_STORED = "source";
    private static final String TAG_SHOWN = "shown";
    private static final String TAG_CAPACITY = "capacity";
    private static final String TAG_INDEX = "index";
    private static final String TAG_SEGMENT = "segment";

    /** Ticks between publishing column changes to clients and comparators. */
    private static final int FLUSH_INTERVAL = 10;

    private final boolean core;
    /** Cached core pointer; revalidated on every lookup and refreshed when stale. */
    @Nullable
    private LargeSourceJarTile coreCache;
    /** The amount this core holds on its own, outside a column; clamped to one unit's capacity. */
    long stored;
    /** The column this core belongs to; null while it isn't part of one. */
    @Nullable
    Column column;
    /** This core's slot in its column's shared source, stable for the column's life. */
    int columnIndex;
    /** Client-side display values, as last published by the server. */
    private long shownSource;
    private long shownCapacity;
    private int shownIndex;
    private int shownSegment;

    public LargeSourceJarTile(BlockEntityType<? extends LargeSourceJarTile> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Cached so it stays valid mid-removal, when the block state may already be replaced.
        this.core = LargeSourceJar.isCore(state);
    }

    public LargeSourceJarTile(BlockPos pos, BlockState state) {
        this(BlockRegistry.LARGE_SOURCE_JAR_TILE.get(), pos, state);
    }

    public long unitCapacity() {
        return UNIT_CAPACITY;
    }

    public boolean isCore() {
        return core;
    }

    /** Only the core holds the unit's source. */
    @Override
    protected boolean isStorageAnchor() {
        return core;
    }

    /** The position of the core tile of this unit. */
    public BlockPos getCorePos() {
        return LargeSourceJar.corePos(m_58900_(), f_58858_);
    }

    /** The core tile governing this one: this for cores, else the core at getCorePos();
     *  null if none is loaded. */
    @Nullable
    public LargeSourceJarTile getCore() {
        if (core) {
            return this;
        }
        LargeSourceJarTile cached = this.coreCache;
        // A cached core is reused only while it hasn't been removed and is still in this tile's
        // level; otherwise it is looked up again.
        if (cached != null && !cached.m_58901_() && cached.f_58857_ == this.f_58857_) {
            return cached;
        }
        cached = this.f_58857_ == null ? null : coreAt(this.f_58857_, getCorePos(), m_58900_().m_60734_());
        this.coreCache = cached;
        return cached;
    }

    /** The core tile of the given block at pos, or null if it isn't loaded, was removed, is not a
     *  core or belongs to a different block. */
    @Nullable
    static LargeSourceJarTile coreAt(Level level, BlockPos pos, Block block) {
        if (!level.m_46749_(pos) || !(level.m_7702_(pos) instanceof LargeSourceJarTile tile) || tile.m_58901_()) {
            return null;
        }
        return tile.isCore() && tile.m_58900_().m_60713_(block) ? tile : null;
    }

    /** The column of this tile's core, formed on demand. Server-side only. */
    @Nullable
    private Column column() {
        // Clients never form columns, so on the client the setters return 0 and the getters read
        // the synced values instead.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) {
            return null;
        }
        LargeSourceJarTile core = getCore();
        if (core == null) {
            return null;
        }
        Column current = core.column;
        if (current == null) {
            current = Column.form(core);
        } else if (current.dissolved) {
            current = Column.form(core); // reform after a dissolve
        }
        return current;
    }

    /** Client-side: the bottom core of the column, which carries the synced totals. */
    @Nullable
    private LargeSourceJarTile clientLeader() {
        LargeSourceJarTile core = getCore();
        if (core == null || this.f_58857_ == null) {
            return null;
        }
        if (core.shownIndex == 0) {
            return core;
        }
        // Unit i of a column sits 3 * i blocks above the bottom core.
        return coreAt(this.f_58857_, core.f_58858_.m_6625_(3 * core.shownIndex), core.m_58900_().m_60734_());
    }

    public void onUnitPlaced(long initialSource) {
        // The initial amount is clamped to 0..one unit's capacity, like the loaded value. A neighbour
        // update may already have pooled this core into a column; then the amount joins its total,
        // which the dissolve below hands back out as shares.
        long initial = Math.max(0L, Math.min(initialSource, unitCapacity()));
        if (this.column != null && !this.column.dissolved) {
            this.column.set(satAdd(this.column.total, initial));
        } else {
            this.stored = initial;
        }
        Block block = m_58900_().m_60734_();
        // A core placed directly above or below an existing column breaks that column up. The next
        // column() call then forms one that includes the new core.
        for (BlockPos neighbor : new BlockPos[]{
                this.f_58858_.m_6625_(3),
                this.f_58858_.m_6630_(3)
        }) {
            LargeSourceJarTile other = coreAt(this.f_58857_, neighbor, block);
            if (other != null && other.column != null) {
                other.column.dissolve();
            }
        }
        m_6596_();
    }

    /** This core's share of its column's source, or its own amount outside a column. */
    public long currentShare() {
        return this.column != null && !this.column.dissolved ? this.column.shareOf(this) : this.stored;
    }

    /** Splits the column back into its individual cores, each keeping its share. */
    public void dissolveColumn() {
        if (this.column != null) {
            this.column.dissolve();
        }
    }

    @Override
    public void m_7651_() {
        if (this.column != null && this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.column.dissolve(); // every member keeps its share; the column reforms from the survivors.
        }
        super.m_7651_();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, LargeSourceJarTile tile) {
        Column current = tile.column();
        if (current != null) {
            current.tick(level.m_46467_());
        }
    }

    @Override
    public long getSourceLong() {
        // Clients show the totals carried by the bottom core; 0 if that core isn't loaded.
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            LargeSourceJarTile leader = clientLeader();
            return leader == null ? 0L : leader.shownSource;
        }
        Column current = column();
        return current == null ? 0L : current.total;
    }

    @Override
    public long getMaxSourceLong() {
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            LargeSourceJarTile leader = clientLeader();
            return leader == null ? 0L : leader.shownCapacity;
        }
        Column current = column();
        return current == null ? 0L : current.capacity;
    }

    @Override
    public long getTransferRateLong() {
        // Transfers are limited only by the column's capacity.
        return getMaxSourceLong();
    }

    @Override
    public long setSourceLong(long source) {
        Column current = column();
        if (current == null) {
            return 0L;
        }
        current.set(source);
        return current.total;
    }

    @Override
    public long addSourceLong(long source) {
        Column current = column();
        if (current == null) {
            return 0L;
        }
        current.set(satAdd(current.total, source));
        return current.total;
    }

    @Override
    public long removeSourceLong(long source) {
        Column current = column();
        if (current == null) {
            return 0L;
        }
        current.set(satAdd(current.total, -source));
        return current.total;
    }

    @Override
    public void setMaxSourceLong(long max) {
        // capacity is derived from the unit count, never settable
    }

    @Override
    public int getSource() {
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
        // capacity is derived from the unit count, never settable
    }

    @Override
    public boolean canAcceptSource() {
        return getSourceLong() < getMaxSourceLong();
    }

    /** Requests a client sync for cores on the server; always returns true. */
    @Override
    public boolean updateBlock() {
        // Only cores carry display values, so only they request a sync.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_ && isCore()) {
            BlockEntitySync.request(this);
        }
        return true;
    }

    /** The comparator signal of the column's total fill. */
    public int getComparatorSignal() {
        return SourceJar.comparatorSignal(getSourceLong(), getMaxSourceLong());
    }

    /** The synced fill height of this core's unit, in pixels (0..SEGMENT_PIXELS). */
    public int getShownSegment() {
        return this.shownSegment;
    }

    /** Which unit of the column this core is (0 = bottom). */
    public int getShownIndex() {
        return this.shownIndex;
    }

    @Override
    public void getTooltip(List<Component> tooltip) {
        long max = getMaxSourceLong();
        // A zero capacity, for example when no core is loaded, shows 0% instead of dividing by
        // zero.
        tooltip.add(Component.m_237110_("ars_nouveau.source_jar.fullness",
                max <= 0L ? 0L : getSourceLong() * 100L / max));
        tooltip.add(Component.m_237110_("ars_nouveau.large_source_jar.amount",
                getSourceLong(), max));
    }

    // ---- NBT ----

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Only cores keep an amount, clamped to one unit's capacity.
        this.stored = this.isCore() ? Math.max(0L, Math.min(tag.m_128454_(TAG_STORED), unitCapacity())) : 0L;
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Capacity comes from the unit count, so the inherited max-source value is not kept in the
        // saved data.
        tag.m_128473_(MAX_SOURCE_TAG);
        tag.m_128473_(COLOR_TAG);
        // Only cores own source; a core saves its share of the column.
        if (this.isCore()) {
            // Saving the share means that reloading and re-pooling all members reproduces the
            // column total, because the shares sum to it.
            tag.m_128356_(TAG_STORED, currentShare());
        } else {
            tag.m_128473_(TAG_STORED);
        }
    }

    @Override
    protected CompoundTag writeSyncTag() {
        CompoundTag tag = new CompoundTag();
        if (this.isCore()) {
            tag.m_128405_(TAG_INDEX, this.shownIndex);
            tag.m_128405_(TAG_SEGMENT, this.shownSegment);
            // Missing long keys read back as 0, so upper cores sync zero totals and clients must
            // go through the bottom core.
            if (this.shownIndex == 0) { // clients read the totals from the bottom core
                tag.m_128356_(TAG_SHOWN, this.shownSource);
                tag.m_128356_(TAG_CAPACITY, this.shownCapacity);
            }
        }
        return tag;
    }

    @Override
    protected void readSyncTag(CompoundTag tag) {
        this.shownIndex = tag.m_128451_(TAG_INDEX);
        this.shownSegment = tag.m_128451_(TAG_SEGMENT);
        this.shownSource = tag.m_128454_(TAG_SHOWN);
        this.shownCapacity = tag.m_128454_(TAG_CAPACITY);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Covers the 3x3x3 block space around this position, from one block below to two blocks
        // above it on each axis.
        return new AABB(this.f_58858_.m_7918_(-1, -1, -1), this.f_58858_.m_7918_(2, 2, 2));
    }

    // ---- server: the column ----

    private void publish(long total, long capacity, int index, int units) {
        // The fill surface height over the whole column in pixels, then this unit's slice of it.
        long h = SEGMENT_PIXELS * units;
        // Maps the column's fill onto its total pixel height h, leaving 6 pixels below and 9
        // above, with any non-empty jar at least 7 pixels. For example, two units hold 2,160,000
        // and h = 96; at 1,080,000 that gives 6 + 1,080,000 * 81 / 2,160,000 = 46.
        long render = total > 0 && capacity > 0
                ? Math.max(7, LargeSourceJar.BASE_PIXELS
                        + (total * (h - LargeSourceJar.BASE_PIXELS - LargeSourceJar.TOP_PIXELS)) / capacity) : 0;
        // This unit's slice of the surface, clamped to 0..48. With render 46, unit 0 shows 46 and
        // unit 1 shows 46 - 48 = -2, clamped to 0.
        int segment = (int) Math.max(0, Math.min(SEGMENT_PIXELS, render - SEGMENT_PIXELS * index));
        boolean changed = this.shownIndex != index || this.shownSegment != segment;
        // The bottom core also resyncs when the totals change, even though its segment stays the
        // same.
        if (index == 0 && (this.shownSource != total || this.shownCapacity != capacity)) {
            changed = true;
        }
        this.shownIndex = index;
        this.shownSegment = segment;
        // Only the bottom core carries the totals, which keeps writeSyncTag and clientLeader in
        // agreement.
        this.shownSource = index == 0 ? total : 0;
        this.shownCapacity = index == 0 ? capacity : 0;
        if (changed) {
            BlockEntitySync.request(this);
        }
    }

    private static long satAdd(long a, long b) {
        long r = a + b;
        // Saturate on overflow instead of wrapping.
        if (((a ^ r) & (b ^ r)) < 0) {
            return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
        return r;
    }

    /** Several cores sharing ONE source total across a contiguous vertical stack. Forming pools
     *  the members' stored amounts; dissolve() hands every member its share back. */
    static final class Column {
        private final Level level;
        private final List<LargeSourceJarTile> cores;
        private final long capacity;
        private long total;
        private boolean dissolved;
        private boolean dirty = true;
        private long lastTick = Long.MIN_VALUE;
        private int comparator = -1;

        private Column(Level level, List<LargeSourceJarTile> cores, long capacity) {
            this.level = level;
            this.cores = cores;
            this.capacity = capacity;
        }

        /** Forms a column over the maximal contiguous stack of cores through start, dissolving
         *  any columns its members belonged to and pooling their amounts. Server-only. */
        static Column form(LargeSourceJarTile start) {
            Level level = start.f_58857_;
            Block block = start.m_58900_().m_60734_();
            LargeSourceJarTile bottom = start;
            // Walks down to the lowest core and then collects upward. This keeps the list ordered
            // bottom to top, so index 0 is the bottom core that clientLeader locates 3 * index
            // blocks below.
            for (LargeSourceJarTile below = coreAt(level, bottom.f_58858_.m_6625_(3), block);
                 below != null;
                 below = coreAt(level, bottom.f_58858_.m_6625_(3), block)) {
                bottom = below;
            }
            List<LargeSourceJarTile> cores = new ArrayList<>();
            for (LargeSourceJarTile current = bottom; current != null;
                 current = coreAt(level, current.f_58858_.m_6630_(3), block)) {
                cores.add(current);
            }
            // Old columns must dissolve before stored is summed below. Dissolving writes each
            // member's current share into stored, so the pooled total uses up-to-date amounts.
            for (LargeSourceJarTile core : cores) {
                if (core.column != null) {
                    core.column.dissolve();
                }
            }
            long total = 0;
            long capacity = 0;
            for (LargeSourceJarTile core : cores) {
                capacity += core.unitCapacity();
                total += core.stored;
            }
            Column column = new Column(level, cores, capacity);
            // Pooling never yields more than the combined capacity of the members.
            column.total = Math.min(total, capacity); // anything beyond the capacity is trimmed
            for (int i = 0; i < cores.size(); i++) {
                LargeSourceJarTile core = cores.get(i);
                core.column = column;
                core.columnIndex = i;
            }
            return column;
        }

        /** Splits the column back into its cores, handing each its share of the total. */
        void dissolve() {
            // Dissolve may be reached from form(), placement, removal and dissolveColumn.
            // Repeating it must not overwrite stored amounts that a newer column's dissolve has
            // set.
            if (this.dissolved) {
                return;
            }
            // The total is split evenly; the remainder goes one each to the lowest cores.
            this.dissolved = true;
            for (int i = 0; i < this.cores.size(); i++) {
                LargeSourceJarTile core = this.cores.get(i);
                core.stored = shareOf(i);
                // A member may already point to a newer column, and that link must be kept.
                if (core.column == this) {
                    core.column = null;
                }
            }
            markChunk();
        }

        /**
         * Requires at least one core, which form() always provides through start. For example,
         * total 10 over 3 cores gives shares 4, 3 and 3, which always sum back to the total. The
         * remainder is below n, so the int cast cannot lose bits.
         */
        private long shareOf(int index) {
            int n = this.cores.size();
            long base = this.total / n;
            int remainder = (int) (this.total % n);
            return base + (index < remainder ? 1 : 0);
        }

        long shareOf(LargeSourceJarTile core) {
            // A core that has since joined another column is found by searching this column's
            // list. A core not in the list at all falls back to its own stored amount.
            int index = core.column == this ? core.columnIndex : this.cores.indexOf(core);
            return index < 0 ? core.stored : shareOf(index);
        }

        void set(long value) {
            long next = Math.max(0, Math.min(this.capacity, value));
            if (next != this.total) {
                this.total = next;
                this.dirty = true;
                markChunk();
            }
        }

        /** Marks the bottom core's chunk as changed so the shares get saved. */
        private void markChunk() {
            this.level.m_151543_(this.cores.get(0).f_58858_);

        }

        /** Server-side: at most once per game tick; when dirty, every FLUSH_INTERVAL ticks publishes
         *  the fill to every member and notifies neighbours if the comparator signal changed. */
        void tick(long gameTime) {
            // serverTick runs this for every member, so without this guard a column of n cores
            // would flush n times per tick.
            if (gameTime == this.lastTick) {
                return; // another core of the same column already ticked it this game tick
            }
            this.lastTick = gameTime;
            // The dirty flag survives the skipped ticks, so all changes made between flush ticks
            // go out together in one publish.
            if (!this.dirty || gameTime % FLUSH_INTERVAL != 0) {
                return;
            }
            this.dirty = false;
            int units = this.cores.size();
            for (int i = 0; i < units; i++) {
                this.cores.get(i).publish(this.total, this.capacity, i, units);
            }
            int signal = SourceJar.comparatorSignal(this.total, this.capacity);
            if (signal != this.comparator) {
                this.comparator = signal;
                Block block = this.cores.get(0).m_58900_().m_60734_();
                BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
                for (LargeSourceJarTile member : this.cores) {
                    BlockPos c = member.f_58858_;
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            for (int dz = -1; dz <= 1; dz++) {
                                if (dx == 0 && dz == 0) {
                                    continue; // skip the core's own vertical axis
                                }
                                p.m_122154_(c, dx, dy, dz);
                                // Only positions in loaded chunks are notified, so a comparator
                                // update never loads a chunk.
                                if (this.level.m_46749_(p)) {
                                    this.level.m_46717_(p, block);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
