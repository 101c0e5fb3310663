package com.hollingsworth.arsnouveau.common.network;

import com.gto.datasynclib.FieldDataManager;
import com.gto.datasynclib.IFieldDataHolder;
import com.gto.datasynclib.LazyFieldDataManager;
import com.gto.datasynclib.LogicalSide;
import com.gto.datasynclib.network.BlockEntitySyncPacket;
import com.gto.datasynclib.network.DataSyncNetwork;
import com.gto.datasynclib.util.ByteBufCodecExtends;

import it.unimi.dsi.fastutil.objects.ReferenceLinkedOpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.network.PacketDistributor;

/**
 * Synchronizes a block entity's state to tracking clients, built on
 * DataSyncLib. Field data travels through the DataSyncLib manager; the
 * block entity's custom NBT snapshot is sent either in full or as a delta
 * against the last snapshot that was sent.
 */
public final class BlockEntitySync {
    /** Implemented by block entities that own a {@link BlockEntitySync}. */
    public interface Holder extends IFieldDataHolder {
        BlockEntitySync ars$sync();
    }

    /**
     * Key under which writeFull stores its byte array; isFullSync and readFull look up the same
     * key, so all three must agree.
     */
    private static final String FULL_KEY = "ars_sync";
    /**
     * First byte of each writeCustom payload. readCustom treats any value other than NONE and FULL
     * as DELTA, so both sides must use the same numbers.
     */
    private static final byte NONE = 0;
    private static final byte FULL = 1;
    private static final byte DELTA = 2;
    /** Sanity cap for a delta's key count. */
    private static final int MAX_KEYS = 4096;

    /**
     * Server-side block entities queued for a broadcast.
     * Insertion-ordered so flush order is deterministic.
     */
    private static final ReferenceLinkedOpenHashSet<BlockEntity> PENDING = new ReferenceLinkedOpenHashSet<>();

    private final Holder owner;
    private final LazyFieldDataManager manager;
    private final Supplier<CompoundTag> tagWriter;
    private final Consumer<CompoundTag> tagReader;
    /** Server: last-sent snapshot. Client: last-merged snapshot, as a delta is only decodable against the one we already hold. */
    private CompoundTag baseline;
    /**
     * Pending diff from prepareDelta, which writeCustom consumes and resets. A null here means no
     * entries; an empty tag or list is never stored.
     */
    private CompoundTag changed;
    private List<String> removed;

    public BlockEntitySync(Holder holder, Supplier<CompoundTag> writer, Consumer<CompoundTag> reader) {
        this.owner = holder;
        this.manager = new LazyFieldDataManager(holder);
        this.tagWriter = writer;
        this.tagReader = reader;
    }

    public LazyFieldDataManager manager() {
        return this.manager;
    }

    /** Queues a server-side block entity to broadcast at the next flush. No-op on the client. Duplicate requests are merged. */
    public static void request(final BlockEntity be) {
        if (be.m_58904_() instanceof ServerLevel && be instanceof Holder) {
            PENDING.add(be);
        }
    }

    /** Broadcasts and clears every request queued for {@code level} or for a block entity without a level. */
    public static void flush(final ServerLevel level) {
        if (PENDING.isEmpty()) {
            return;
        }
        // Matching entries leave PENDING before any send runs. Entries for other levels stay
        // queued for their own flush.
        List<BlockEntity> due = null;
        var it = PENDING.iterator();
        while (it.hasNext()) {
            BlockEntity be = it.next();
            if (be.m_58904_() == level || be.m_58904_() == null) {
                it.remove();
                if (due == null) {
                    due = new ArrayList<>();
                }
                due.add(be);
            }
        }
        if (due != null) {
            for (BlockEntity be : due) {
                send(be);
            }
        }
    }

    /** Drops pending requests for {@code level} and for block entities without a level. */
    public static void forget(final Level level) {
        PENDING.removeIf(be -> be.m_58904_() == level || be.m_58904_() == null);
    }

    /** Drops all pending requests. */
    public static void clear() {
        PENDING.clear();
    }

    private static void send(final BlockEntity be) {
        // The request is already off the queue, so a block entity that fails these checks is
        // dropped, not retried.
        if (be.m_58901_() || !(be.m_58904_() instanceof final ServerLevel level) || !(be instanceof final Holder holder)) {
            return;
        }
        // The sync only makes sense with players around to receive it.
        List<ServerPlayer> players = level.m_7726_().f_8325_.m_183262_(new ChunkPos(be.m_58899_()), false);
        if (players.isEmpty()) {
            return;
        }
        BlockEntitySync sync = holder.ars$sync();
        FieldDataManager manager = sync.manager.get();
        // Diff the custom tag against the last sent snapshot; any change marks the manager as changed.
        if (sync.prepareDelta()) {
            manager.markAsChanged();
        }
        // prepareDelta has to run first so that its markAsChanged is seen by this dirty-flag
        // update.
        if (!manager.updateFieldDirtyFlags(LogicalSide.SERVER, true)) {
            return;
        }
        byte[] data = manager.writeToNetworkBuffer(LogicalSide.SERVER, false);
        // An empty buffer means there was nothing to encode, so no packet is sent.
        if (data.length > 0) {
            LevelChunk chunk = level.m_46745_(be.m_58899_());
            // Recipients are whoever tracks the chunk. The player list above only decides whether
            // to send at all.
            DataSyncNetwork.CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> chunk), new BlockEntitySyncPacket(be.m_58899_(), data));
        }
    }

    /**
     * Server-side full snapshot of the field data for attachment in a block
     * update. A broadcast still pending for this block entity is sent first.
     */
    public CompoundTag writeFull() {
        final BlockEntity be = (BlockEntity) this.owner;
        // Sending the pending broadcast here also takes it off the queue, so the same change is
        // not broadcast again at the next flush.
        if (PENDING.remove(be)) {
            send(be);
        }
        final CompoundTag tag = new CompoundTag();
        tag.m_128382_(FULL_KEY, this.manager.get().writeToNetworkBuffer(LogicalSide.SERVER, true));
        return tag;
    }

    /** True if {@code tag} carries a full {@link #writeFull} snapshot. */
    public static boolean isFullSync(final CompoundTag tag) {
        return tag.m_128423_(FULL_KEY) instanceof ByteArrayTag;
    }

    /** Client-side: loads the snapshot written by {@link #writeFull}. Does nothing if the tag has none. */
    public void readFull(final CompoundTag tag) {
        if (tag.m_128423_(FULL_KEY) instanceof final ByteArrayTag data) {
            this.manager.get().readFromNetworkBuffer(LogicalSide.CLIENT, data.m_128227_());
        }
    }

    /**
     * Diffs the current snapshot against the baseline and stores the changed
     * and removed keys for {@link #writeCustom}. The very first call takes the
     * whole state as both baseline and change set.
     * @return true if anything differs from the baseline
     */
    private boolean prepareDelta() {
        // The baseline keeps a reference to this tag, so tagWriter must return a new tag on every
        // call. If it reuses one mutable tag, later diffs compare it with itself and find nothing.
        final CompoundTag current = this.tagWriter.get();
        final CompoundTag base = this.baseline;
        if (base == null) {
            this.baseline = current;
            // The first delta carries every key. A client without a baseline merges it into an
            // empty tag.
            this.changed = current;
            this.removed = null;
            return true;
        }
        CompoundTag diff = null;
        for (String key : current.m_128431_()) {
            Tag now = current.m_128423_(key);
            // Tags compare by value. A key missing from the base yields null, which never equals a
            // tag, so new keys count as changed.
            if (!now.equals(base.m_128423_(key))) {
                if (diff == null) {
                    diff = new CompoundTag();
                }
                diff.m_128365_(key, now);
            }
        }
        List<String> gone = null;
        for (String key : base.m_128431_()) {
            if (!current.m_128441_(key)) {
                if (gone == null) {
                    gone = new ArrayList<>();
                }
                gone.add(key);
            }
        }
        this.changed = diff;
        this.removed = gone;
        // The baseline only advances when something differs, but the stored diff is replaced on
        // every call.
        if (diff == null && gone == null) {
            return false;
        }
        this.baseline = current;
        return true;
    }

    /**
     * Server-side wire part of the custom tag.
     * @param full true for a full snapshot, else flushes the diff
     *             accumulated by {@link #prepareDelta} since the last flush
     *             (a no-op if nothing changed)
     */
    public void writeCustom(final FriendlyByteBuf buf, final boolean full) {
        if (full) {
            buf.writeByte(FULL);
            ByteBufCodecExtends.COMPOUND_TAG_CODEC.encode(buf, this.tagWriter.get());
            return;
        }
        CompoundTag diff = this.changed;
        List<String> gone = this.removed;
        // Cleared before writing, so a given diff goes out at most once.
        this.changed = null;
        this.removed = null;
        if (diff == null && gone == null) {
            buf.writeByte(NONE);
            return;
        }
        buf.writeByte(DELTA);
        // Wire order is: varint count, then key and tag for each changed key; then varint count
        // and each removed key. readCustom reads in exactly this order.
        List<String> keys = diff == null ? List.of() : new ArrayList<>(diff.m_128431_());
        buf.m_130130_(keys.size());
        for (String key : keys) {
            buf.m_130070_(key);
            ByteBufCodecExtends.TAG_CODEC.encode(buf, diff.m_128423_(key));
        }
        List<String> removedKeys = gone == null ? List.of() : gone;
        buf.m_130130_(removedKeys.size());
        for (String key : removedKeys) {
            buf.m_130070_(key);
        }
    }

    /**
     * Client-side counterpart of {@link #writeCustom}: merges the payload into
     * the baseline and hands a copy to {@code tagReader}. Ignored unless the
     * owner is in a client level.
     */
    public void readCustom(final FriendlyByteBuf buf) {
        Level level = ((BlockEntity) owner).m_58904_();
        // Returns before reading the mode byte, so the payload is left unread when ignored.
        if (level == null || !level.f_46443_) {
            return;
        }
        byte mode = buf.readByte();
        if (mode == NONE) {
            return;
        }
        CompoundTag merged;
        if (mode == FULL) {
            // A FULL payload replaces the baseline outright instead of merging into it.
            merged = ByteBufCodecExtends.COMPOUND_TAG_CODEC.decode(buf);
        } else { // DELTA
            // Works on a copy, so the stored baseline stays untouched if decoding throws partway
            // through.
            merged = this.baseline == null ? new CompoundTag() : this.baseline.m_6426_();
            int count = buf.m_130242_();
            // Checked before the loop. A count of 5000, or a negative one, throws instead of
            // reading.
            checkCount(count);
            for (int i = 0; i < count; i++) {
                String key = buf.m_130277_();
                merged.m_128365_(key, ByteBufCodecExtends.TAG_CODEC.decode(buf));
            }
            int gone = buf.m_130242_();
            checkCount(gone);
            for (int i = 0; i < gone; i++) {
                // Removals run after the puts, so a key listed in both ends up absent.
                merged.m_128473_(buf.m_130277_());
            }
        }
        this.baseline = merged;
        // The reader gets a copy, so whatever it changes cannot alter the baseline that later
        // deltas build on.
        this.tagReader.accept(merged.m_6426_());
    }

    /**
     * Accepts 0 through MAX_KEYS inclusive; anything outside that range throws
     * IllegalArgumentException.
     */
    private static void checkCount(final int count) {
        if (count < 0 || count > MAX_KEYS) {
            throw new IllegalArgumentException("Too many synced keys: " + count);
        }
    }
}
