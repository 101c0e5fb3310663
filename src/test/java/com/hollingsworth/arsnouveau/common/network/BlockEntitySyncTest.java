/*
 * Tests BlockEntitySync. After a request, it sends a holder's tag to clients at the end of the
 * tick. The payload is one of three: a full snapshot (mode 1), a delta of changed and removed keys
 * (mode 2), or nothing (mode 0). Probe is a minimal holder whose live tag is data. On the client
 * it keeps each raw payload and each rebuilt tag. The large jar tests run the same path end to end
 * through the jar block entity. The tests also check when requests are dropped: with no players,
 * on level unload and on server stop. Malformed deltas are rejected.
 */
package com.hollingsworth.arsnouveau.common.network;

import static org.junit.jupiter.api.Assertions.*;

import com.gto.datasynclib.FieldDataManager;
import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.common.block.LargeSourceJarTest;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.Test;

class BlockEntitySyncTest {
    static final BlockPos AT = new BlockPos(3, 3, 3);

    /** A holder whose synced tag is {@code data}; on the client it keeps the raw payloads and the tags it was handed. */
    static final class Probe extends BlockEntity implements BlockEntitySync.Holder {
        /**
         * The live tag the test edits between requests.
         */
        CompoundTag data = new CompoundTag();
        final List<byte[]> payloads = new ArrayList<>();
        final List<CompoundTag> seen = new ArrayList<>();
        /**
         * The supplier hands over a copy of data on each call, so the test's later edits reach the
         * sync only through the next request.
         */
        final BlockEntitySync sync = new BlockEntitySync(this, () -> data.m_6426_(), seen::add);

        Probe(Level level) {
            // No block entity type and an air state are enough here. The probe then adds itself to
            // the given level at AT.
            super(null, AT, Blocks.f_50016_.m_49966_());
            level.m_151523_(this);
        }

        public BlockEntitySync ars$sync() { return sync; }

        public FieldDataManager getFieldDataManager() { return sync.manager().get(); }

        public void writeCustomData(FriendlyByteBuf buf, boolean full) { sync.writeCustom(buf, full); }

        public void readCustomData(FriendlyByteBuf buf) {
            // The remaining bytes are copied out first so the raw payload can be checked. The sync
            // then reads a fresh buffer over the same bytes.
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            payloads.add(bytes);
            sync.readCustom(buf(bytes));
        }
    }

    static FriendlyByteBuf buf(byte[] bytes) {
        // Wraps the array without copying it.
        return new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
    }

    static FriendlyByteBuf buf(Consumer<FriendlyByteBuf> writer) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        writer.accept(buf);
        return buf;
    }

    @Test
    void columnChangesReachTheClientAtTheEndOfTheTick() {
        TestHost host = LargeSourceJarTest.twoJars();
        LargeSourceJarTile server = (LargeSourceJarTile) host.level().m_7702_(LargeSourceJarTest.UPPER);
        // Source is set through the upper unit. Because the units share one pool, the client's
        // lower unit must report the same column.
        server.setSourceLong(LargeSourceJarTile.UNIT_CAPACITY * 3 / 2);
        host.tick(10);
        Level client = Minecraft.m_91087_().f_91073_;
        LargeSourceJarTile bottom = (LargeSourceJarTile) client.m_7702_(LargeSourceJarTest.CORE), top = (LargeSourceJarTile) client.m_7702_(LargeSourceJarTest.UPPER);
        assertEquals(server.getSourceLong(), top.getSourceLong());
        assertEquals(server.getMaxSourceLong(), bottom.getMaxSourceLong());
        // At 1.5 units, the lower unit shows segment 48, and the upper shows index 1 with the
        // server's own segment.
        assertEquals(List.of(48, 1, server.getShownSegment()), List.of(bottom.getShownSegment(), top.getShownIndex(), top.getShownSegment()));
    }

    @Test
    void aSecondChangeSendsOnlyWhatChanged() {
        TestHost host = TestHost.start();
        Probe server = new Probe(host.level()), client = new Probe(Minecraft.m_91087_().f_91073_);
        server.data.m_128405_("a", 1);
        server.data.m_128405_("b", 2);
        BlockEntitySync.request(server);
        host.tick(1);
        server.data.m_128405_("b", 3);
        BlockEntitySync.request(server);
        host.tick(1);
        server.data.m_128473_("a");
        BlockEntitySync.request(server);
        host.tick(1);
        // Mode byte, then the count of changed keys; the last delta changes none and removes one.
        assertEquals(List.of(2, 1, 0), client.payloads.stream().map(p -> (int) p[1]).toList());
        assertEquals(3, client.seen.get(1).m_128451_("b"));
        assertFalse(client.seen.get(2).m_128441_("a"));
        // Mode 2 shows the third payload is a delta, not a full snapshot.
        assertEquals(2, client.payloads.get(2)[0]);
    }

    @Test
    void withNoPlayerNothingIsSentAndTheRequestIsDropped() {
        ServerLevel level = TestHost.start().level();
        // Removing all players means the tick below has no one to send to.
        level.m_6907_().clear();
        Probe server = new Probe(level), client = new Probe(Minecraft.m_91087_().f_91073_);
        server.data.m_128405_("a", 1);
        BlockEntitySync.request(server);
        level.tick();
        // After a client connects, a further tick must still send nothing. That shows the earlier
        // request was discarded, not kept.
        Minecraft.m_91087_().connect(level);
        client = new Probe(Minecraft.m_91087_().f_91073_);
        level.tick();
        assertTrue(client.payloads.isEmpty());
    }

    @Test
    void aClientReceivingTheBlockGetsTheFullSnapshot() {
        TestHost host = LargeSourceJarTest.oneJar();
        LargeSourceJarTile server = (LargeSourceJarTile) host.level().m_7702_(LargeSourceJarTest.CORE);
        server.setSourceLong(500);
        host.tick(10);
        // The block entity's update tag is marked as a full sync. A newly connected client
        // therefore receives the complete state, 500.
        assertTrue(BlockEntitySync.isFullSync(server.m_5995_()));
        Minecraft.m_91087_().connect(host.level());
        assertEquals(500, ((LargeSourceJarTile) Minecraft.m_91087_().f_91073_.m_7702_(LargeSourceJarTest.CORE)).getSourceLong());
    }

    @Test
    void unloadAndServerStopForgetRequests() {
        TestHost host = TestHost.start();
        Probe server = new Probe(host.level()), client = new Probe(Minecraft.m_91087_().f_91073_);
        BlockEntitySync.request(server);
        // Unloading the level must drop the pending request, so the tick after it sends nothing.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(host.level()));
        host.tick(1);
        BlockEntitySync.request(server);
        // Server stop likewise clears requests made after the unload.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        host.tick(1);
        assertTrue(client.payloads.isEmpty());
    }

    @Test
    void readCustomRules() {
        TestHost host = TestHost.start();
        Probe client = new Probe(Minecraft.m_91087_().f_91073_);
        client.sync.readCustom(buf(b -> {
            b.writeByte(1);
            CompoundTag full = new CompoundTag();
            full.m_128405_("a", 1);
            // A full snapshot with a=1 becomes the client's baseline, recorded as seen[0].
            b.m_130079_(full);
        }));
        // Removals run after puts: a key in both ends up absent.
        client.sync.readCustom(buf(b -> {
            b.writeByte(2);
            b.m_130130_(2);
            b.m_130070_("a");
            b.m_130079_(wrap(IntTag.m_128679_(5)));
            b.m_130070_("b");
            b.m_130079_(wrap(IntTag.m_128679_(6)));
            b.m_130130_(1);
            b.m_130070_("a");
        }));
        assertFalse(client.seen.get(1).m_128441_("a"));
        assertEquals(6, client.seen.get(1).m_128451_("b"));
        // A count out of range throws and leaves the baseline; NONE changes nothing.
        assertThrows(IllegalArgumentException.class, () -> client.sync.readCustom(buf(b -> { b.writeByte(2); b.m_130130_(4097); })));
        assertThrows(IllegalArgumentException.class, () -> client.sync.readCustom(buf(b -> { b.writeByte(2); b.m_130130_(-1); })));
        client.sync.readCustom(buf(b -> b.writeByte(0)));
        // A mode 0 payload hands over no tag. An empty delta hands over a tag equal to the
        // previous one, which is why seen grows by one to 3.
        client.sync.readCustom(buf(b -> { b.writeByte(2); b.m_130130_(0); b.m_130130_(0); }));
        assertEquals(client.seen.get(1), client.seen.get(2));
        assertEquals(3, client.seen.size());
        // FULL replaces the baseline.
        client.sync.readCustom(buf(b -> { b.writeByte(1); b.m_130079_(new CompoundTag()); }));
        assertTrue(client.seen.get(3).m_128456_());
        // A server-side owner ignores the payload.
        Probe server = new Probe(host.level());
        // On a server-level probe, readCustom hands nothing to the consumer.
        server.sync.readCustom(buf(b -> b.writeByte(1)));
        assertTrue(server.seen.isEmpty());
    }

    /**
     * Each value in a delta is written as a compound holding it under "v".
     */
    static CompoundTag wrap(net.minecraft.nbt.Tag tag) {
        CompoundTag box = new CompoundTag();
        box.m_128365_("v", tag);
        return box;
    }
}
