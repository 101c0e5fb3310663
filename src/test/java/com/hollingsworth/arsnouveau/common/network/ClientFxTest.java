/*
 * Tests ClientFx, which sends effects called on the server to the client. These become particles
 * or client-only entities, such as follow projectiles and flying items. The tests also cover
 * PacketClientFx's encoding. The helpers read the client level, an entity's synched data values
 * for a list of keys, and the glow options of a recorded client particle. Checks include which
 * ends must be loaded, how many particles each effect makes, how pausing and a missing client
 * level affect emission, and that projectiles on the client travel to their target and are
 * removed.
 */
package com.hollingsworth.arsnouveau.common.network;

import static com.hollingsworth.arsnouveau.common.entity.ColoredProjectile.*;
import static com.hollingsworth.arsnouveau.common.entity.EntityFollowProjectile.*;
import static net.minecraft.core.particles.ParticleTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.api.particle.ParticleColorRegistry;
import com.hollingsworth.arsnouveau.client.particle.*;
import com.hollingsworth.arsnouveau.common.entity.*;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import io.netty.buffer.Unpooled;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientFxTest {
    /**
     * A and B lie in different chunks (x 96 and 112), so loading one does not load the other.
     */
    static final BlockPos A = new BlockPos(96, 64, 96), B = new BlockPos(112, 65, 97);
    static final Vec3 CA = Vec3.m_82512_(A), CB = Vec3.m_82512_(B);
    static final ParticleColor RGB = new ParticleColor(10, 20, 30);
    /**
     * The synched keys compared between a flying item made on the server and its client copy.
     */
    static final EntityDataAccessor<?>[] FLY = {EntityFlyingItem.from, EntityFlyingItem.to, RED, GREEN, BLUE,
            EntityFlyingItem.SPAWN_TOUCH, EntityFlyingItem.DIDOFFSET, EntityFlyingItem.OFFSET};

    static ClientLevel client() { return Minecraft.m_91087_().f_91073_; }

    static List<?> data(Entity e, EntityDataAccessor<?>... keys) { return List.of(keys).stream().map(e.m_20088_()::m_135370_).toList(); }

    static GlowParticleData glow(int i) { return (GlowParticleData) client().particles.get(i).options(); }

    @Test
    void followBetweenLoadedEnds() {
        var level = TestHost.start().level();
        // With only A's chunk loaded, the follow effect must send nothing.
        level.m_46745_(A);
        ClientFx.follow(level, A, B, RGB);
        level.m_46745_(B);
        // A call given the client level is ignored, so the client still holds only the one entity
        // it started with.
        ClientFx.follow(client(), A, B, RGB);
        assertEquals(1, client().entities().size());
        ClientFx.follow(level, A, B, RGB);
        var p = client().entities().get(1);
        // A negative id marks the projectile as client-only.
        assertTrue(p.m_19879_() < 0);
        // The client projectile carries both ends, the colour, spawn-touch true and a despawn of
        // 100.
        assertEquals(List.of(A, B, 10, 20, 30, true, 100), data(p, from, to, RED, GREEN, BLUE, SPAWN_TOUCH, DESPAWN));
    }

    @Test
    void spawnFlyingItemOrOther() {
        var level = TestHost.start().level();
        var sent = List.of(new EntityFlyingItem(level, CA, CB, 10, 20, 30), new EntityFlyingItem(level, CB, CA, 1, 2, 3));
        sent.get(0).setStack(new ItemStack(BlockRegistry.SOURCE_JAR_ITEM.get(), 3));
        sent.get(0).withNoTouch();
        sent.get(1).setDistanceAdjust(2.5f);
        var other = new ItemEntity(level, 1, 65, 2, ItemStack.f_41583_);
        sent.forEach(e -> ClientFx.spawn(level, e));
        // Anything but a flying item is added to the server level instead, where it appears at
        // index 1.
        ClientFx.spawn(level, other);
        assertEquals(other, level.entities().get(1));
        var got = client().entities();
        // Each flying item arrives with the same synched values, including no-touch and the
        // distance adjustment.
        for (int i = 0; i < 2; i++) assertEquals(data(sent.get(i), FLY), data(got.get(i + 1), FLY));
        // The stack's count and item arrive intact.
        assertEquals("3 ars_nouveau:source_jar", ((EntityFlyingItem) got.get(1)).getStack().toString());
    }

    @Test
    void poofOrbBeamWindshear() {
        var level = TestHost.start().level();
        var ps = client().particles;
        ClientFx.poof(level, A);
        // poof gives 20 particles of this type.
        assertEquals(20, ps.stream().filter(p -> p.options() == f_123810_).count());
        ps.clear();
        ClientFx.orb(level, RGB, A, 40);
        // orb gives 11 particles. The last is a glow carrying the given colour and age 40.
        assertEquals(List.of(11, RGB.getColor(), 40), List.of(ps.size(), glow(10).color().getColor(), glow(10).age()));
        ps.clear();
        ClientFx.beam(level, B, A);
        Vec3 dir = CB.m_82546_(CA).m_82541_();
        assertFalse(ps.isEmpty());
        for (var p : ps) {
            Vec3 at = new Vec3(p.x(), p.y(), p.z()).m_82546_(CA);
            // Every beam particle is of this type and lies on the line from A's centre towards
            // B's. None lies beyond the A to B distance plus 0.5.
            assertTrue(p.options() == f_123771_ && at.m_82541_().m_82554_(dir) < 1e-9 && at.m_82553_() < CA.m_82554_(CB) + 0.5);
        }
        ps.clear();
        ClientFx.windshear(level, CA);
        // windshear gives 300 particles.
        assertEquals(300, ps.size());
    }

    @Test
    void emitWhileNotPaused() {
        var host = TestHost.start();
        var mc = Minecraft.m_91087_();
        var level = mc.f_91073_;
        ClientFx.emit(host.level(), f_123810_, CA, 4, 1);
        mc.paused = true;
        // While the client is paused, three ticks produce nothing.
        host.tick(3);
        assertTrue(level.particles.isEmpty());
        mc.paused = false;
        host.tick(6);
        // Once unpaused, the emission reaches its full 4 particles.
        assertEquals(4, level.particles.size());
        ClientFx.emit(host.level(), f_123810_, CA, 4, 1);
        mc.f_91073_ = null;
        // A client tick with no level is run before the second emission can add anything. After
        // two more ticks the count is still 4.
        mc.tick();
        mc.f_91073_ = level;
        host.tick(2);
        assertEquals(4, level.particles.size());
    }

    @Test
    void colourSubclassArrivesAsItself() {
        var level = TestHost.start().level();
        var tint = new ResourceLocation("test", "tint");
        // Registers a ParticleColor subclass under its own id, so a tag whose "type" names that id
        // rebuilds as this subclass.
        ParticleColorRegistry.register(tint, t -> new ParticleColor(t) {
            public ResourceLocation getRegistryName() { return tint; }
        });
        var tag = RGB.serialize();
        tag.m_128359_("type", tint.toString());
        ClientFx.orb(level, ParticleColorRegistry.from(tag), A, 1);
        ClientFx.orb(level, RGB, A, 1);
        // Each orb makes 11 particles, so glow(0) comes from the tinted orb and glow(11) from the
        // plain one. The tinted colour keeps its id, and the plain one arrives as exactly
        // ParticleColor.
        assertEquals(List.of(tint, ParticleColor.class), List.of(glow(0).color().getRegistryName(), glow(11).color().getClass()));
    }

    @Test
    void projectilesTravelAndDiscard() {
        var host = TestHost.start();
        var level = host.level();
        var late = new EntityFollowProjectile(level, A, A.m_6630_(100), RGB.toWrapper());
        // This projectile targets a point 100 blocks up, with despawn set to 5 and spawn-touch
        // off. It is the only one that should go before reaching its end.
        late.m_20088_().m_135381_(DESPAWN, 5);
        late.m_20088_().m_135381_(SPAWN_TOUCH, false);
        List.of(new EntityFollowProjectile(level, A, B, RGB.toWrapper()), new EntityFlyingItem(level, CA, CB, 1, 2, 3), late).forEach(e -> ClientFx.spawn(level, e));
        var sent = client().entities().subList(1, 4);
        assertEquals(List.of(false, 5), data(sent.get(2), SPAWN_TOUCH, DESPAWN));
        host.tick(5);
        // After 5 ticks, only the late projectile has been removed.
        assertEquals(List.of(false, false, true), sent.stream().map(Entity::m_213877_).toList());
        host.tick(30);
        assertEquals(1, client().entities().size());
        // 30 ticks later the other two are gone as well. Each was last at B's centre.
        assertEquals(List.of(CB, CB), sent.stream().limit(2).map(Entity::m_20182_).toList());
    }

    @Test
    void decodeTypeAndDefaults() {
        // Type index 7 is outside the effect types, so decoding throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> PacketClientFx.decode(new FriendlyByteBuf(Unpooled.buffer().writeByte(7))));
        var buf = new FriendlyByteBuf(Unpooled.buffer());
        PacketClientFx.encode(new PacketClientFx(PacketClientFx.Type.ORB, CA, CB, A, B, RGB, true, 9, 1.5f, ItemStack.f_41583_), buf);
        // type, pos, flag + int colour, extra
        assertEquals(1 + 8 + 5 + 1, buf.readableBytes());
        var got = PacketClientFx.decode(buf);
        // Fields ORB does not write decode as defaults: zero vector, origin, false, and a NaN
        // offset.
        assertEquals(List.of(Vec3.f_82478_, BlockPos.f_121853_, false, true), List.of(got.start, got.to, got.touch, Float.isNaN(got.offset)));
    }
}
