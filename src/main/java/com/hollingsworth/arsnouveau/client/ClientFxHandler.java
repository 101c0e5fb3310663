package com.hollingsworth.arsnouveau.client;

import com.hollingsworth.arsnouveau.client.particle.GlowParticleData;
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.client.particle.ParticleUtil;
import com.hollingsworth.arsnouveau.common.entity.ColoredProjectile;
import com.hollingsworth.arsnouveau.common.entity.EntityFlyingItem;
import com.hollingsworth.arsnouveau.common.entity.EntityFollowProjectile;
import com.hollingsworth.arsnouveau.common.network.PacketClientFx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side half of the {@link PacketClientFx} pipeline. Receives a minimal descriptor from
 * the server and spawns the actual particles / client projectiles here.
 */
@Mod.EventBusSubscriber(modid = "ars_nouveau", value = Dist.CLIENT)
public final class ClientFxHandler {
    // Negative, counting down, so client-spawned entities stay clear of server-assigned entity ids.
    private static int nextId = -1_000_000;

    private ClientFxHandler() {
    }

    /** Handles one {@link PacketClientFx} on the client. */
    public static void handle(PacketClientFx msg) {
        // With no client level loaded there is nothing to spawn into, so the packet is dropped.
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            return;
        }
        switch (msg.type) {
            case FOLLOW -> {
                EntityFollowProjectile e = new EntityFollowProjectile(level);
                e.m_20088_().m_135381_(EntityFollowProjectile.from, msg.from);
                e.m_20088_().m_135381_(EntityFollowProjectile.to, msg.to);
                setColor(e, msg.color);
                e.m_20088_().m_135381_(EntityFollowProjectile.SPAWN_TOUCH, msg.touch);
                e.m_20088_().m_135381_(EntityFollowProjectile.DESPAWN, msg.extra);
                e.m_6034_(msg.start.f_82479_, msg.start.f_82480_, msg.start.f_82481_);
                addLocal(level, e);
            }
            case FLYING -> {
                EntityFlyingItem e = new EntityFlyingItem(level, msg.start, msg.end,
                        colorInt(msg.color, 16), colorInt(msg.color, 8), colorInt(msg.color, 0));
                e.setStack(msg.stack);
                // withNoTouch is applied only when the packet's touch flag is false; otherwise the
                // entity keeps its default.
                if (!msg.touch) {
                    e.withNoTouch();
                }
                // A NaN offset means no distance adjustment was sent, so the entity keeps its own
                // default.
                if (!Float.isNaN(msg.offset)) {
                    e.setDistanceAdjust(msg.offset);
                }
                addLocal(level, e);
            }
            case POOF -> {
                BlockPos pos = msg.from;
                RandomSource random = level.f_46441_;
                for (int i = 0; i < 10; i++) {
                    // The center is half a block in on x and z and 1.2 above the block's base; the
                    // spread is the random draw minus 0.5, divided by 3.
                    emit(level, ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.2, pos.m_123343_() + 0.5, 2,
                            (random.m_188501_() - 0.5) / 3d, (random.m_188501_() - 0.5) / 3d, (random.m_188501_() - 0.5) / 3d, 0.1f);
                }
            }
            case ORB -> {
                BlockPos pos = msg.from;
                // The bound is inclusive, so this spawns 11 particles. With count 1 and zero
                // spreads and speed, each one stays at its jittered point with zero velocity.
                for (int i = 0; i <= 10; i++) {
                    emit(level, GlowParticleData.createData(msg.color, 0.4f, 0.5f, msg.extra),
                            pos.m_123341_() + ParticleUtil.inRange(0.3, 0.7), pos.m_123342_() + ParticleUtil.inRange(-0.2, 0.2),
                            pos.m_123343_() + ParticleUtil.inRange(0.3, 0.7), 1, 0, 0, 0, 0);
                }
            }
            case BEAM -> beam(level, msg.from, msg.to);
            case EMIT -> {
                // `from.m_123341_()` carries the particle's registry id; skip if it doesn't
                // resolve to a simple particle on this client.
                if (BuiltInRegistries.f_257034_.m_7942_(msg.from.m_123341_()) instanceof SimpleParticleType particle
                        && msg.extra > 0) {
                    // offset is truncated and clamped to at least 1. For example, 0.5 or 0 gives a
                    // chance of 1, which emits every tick.
                    EMITTERS.add(new Emitter(particle, msg.start, msg.extra, Math.max(1, (int) msg.offset)));
                }
            }
            case WINDSHEAR -> {
                Vec3 vec = msg.start;
                for (int i = 0; i < 10; i++) {
                    // Each of the 10 iterations asks for 30 particles, so one packet spawns 300.
                    emit(level, ParticleTypes.f_123766_, vec.f_82479_ + ParticleUtil.inRange(-0.2, 0.2),
                            vec.f_82480_ + 0.5 + ParticleUtil.inRange(-0.2, 0.2), vec.f_82481_ + ParticleUtil.inRange(-0.2, 0.2), 30,
                            ParticleUtil.inRange(-0.2, 0.2), ParticleUtil.inRange(-0.2, 0.2), ParticleUtil.inRange(-0.2, 0.2), 0.3);
                }
            }
            default -> {
            }
        }
    }

    /**
     * A client-ticked trickle of one {@link SimpleParticleType} at a fixed position, lasting
     * {@link #ticks} ticks and emitting with a 1-in-{@link #chance} probability per tick.
     */
    private static final class Emitter {
        final SimpleParticleType particle;
        final Vec3 pos;
        final int chance;
        int ticks;

        Emitter(SimpleParticleType particle, Vec3 pos, int ticks, int chance) {
            this.particle = particle;
            this.pos = pos;
            this.ticks = ticks;
            this.chance = chance;
        }
    }

    private static final List<Emitter> EMITTERS = new ArrayList<>();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only in the END phase, and returns at once when no emitter is active.
        if (event.phase != TickEvent.Phase.END || EMITTERS.isEmpty()) {
            return;
        }
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Paused: emitters are kept and their ticks don't count down. No level: they are dropped,
        // since their positions belonged to the level that is gone.
        if (level == null || Minecraft.m_91087_().m_91104_()) {
            if (level == null) {
                EMITTERS.clear();
            }
            return;
        }
        Iterator<Emitter> it = EMITTERS.iterator();
        while (it.hasNext()) {
            Emitter e = it.next();
            // 1-in-chance per tick → mean interval of `chance` ticks.
            if (e.chance <= 1 || level.f_46441_.m_188503_(e.chance) == 0) {
                emit(level, e.particle, e.pos.f_82479_, e.pos.f_82480_, e.pos.f_82481_, 1,
                        ParticleUtil.inRange(-0.2, 0.2), 0, ParticleUtil.inRange(-0.2, 0.2), 0.01);
            }
            // The countdown runs after the emit check, so an emitter created with N ticks gets
            // exactly N rolls.
            if (--e.ticks <= 0) {
                it.remove();
            }
        }
    }

    /**
     * Adds a client-only entity into the level under a negative id reserved for client-spawned FX.
     */
    public static void addLocal(ClientLevel level, Entity entity) {
        // Post-decrement: the first entity gets -1000000, the next -1000001, and so on. The
        // counter is never reset, so ids are not reused while the client runs.
        level.m_104627_(nextId--, entity);
    }

    private static void setColor(ColoredProjectile e, ParticleColor color) {
        e.m_20088_().m_135381_(ColoredProjectile.RED, colorInt(color, 16));
        e.m_20088_().m_135381_(ColoredProjectile.GREEN, colorInt(color, 8));
        e.m_20088_().m_135381_(ColoredProjectile.BLUE, colorInt(color, 0));
    }

    /**
     * Picks one 8-bit channel of a packed 0xRRGGBB value. For example, 0x336699 with shift 16, 8
     * and 0 gives 51, 102 and 153.
     */
    private static int colorInt(ParticleColor color, int shift) {
        return (color.getColor() >> shift) & 0xFF;
    }

    /**
     * A dotted line of particles from the center of {@code from} toward the center of {@code to},
     * stepping with a small random gap. Particles are spawned with zero velocity.
     */
    private static void beam(ClientLevel level, BlockPos to, BlockPos from) {
        RandomSource random = level.f_46441_;
        double x2 = to.m_123341_() + 0.5;
        double y2 = to.m_123342_() + 0.5;
        double z2 = to.m_123343_() + 0.5;
        double x1 = from.m_123341_() + 0.5;
        double y1 = from.m_123342_() + 0.5;
        double z1 = from.m_123343_() + 0.5;
        double a = 1.2;
        double vx = x2 - x1;
        double vy = y2 - y1;
        double vz = z2 - z1;
        double dist = Math.sqrt(vx * vx + vy * vy + vz * vz);
        vx /= dist;
        vy /= dist;
        vz /= dist;
        double c = random.m_188500_();
        // Stops once the next point would come within 0.65 of the far end, so the beam doesn't
        // reach into the target block's center.
        while (c + 0.65 < dist) {
            // With a = 1.2, each step is 0.6 plus 0.3 times a random draw.
            c += 1.8 - a + random.m_188500_() * (1.5 - a);
            // The random count can be 0, which spawns one particle. Other counts stack that many
            // particles on the same point, because every spread and the speed are zero.
            emit(level, ParticleTypes.f_123771_, x1 + vx * c, y1 + vy * c, z1 + vz * c, random.m_188503_(4), 0, 0, 0, 0);
        }
    }

    /**
     * Client-side counterpart of a server particle burst. With {@code count == 0} a single particle
     * is spawned at the position with velocity {@code speed * (dx, dy, dz)}; otherwise {@code count}
     * particles are spawned, each offset by a gaussian times {@code dx/dy/dz} and with a gaussian
     * times {@code speed} as velocity on each axis.
     */
    public static void emit(ClientLevel level, ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        RandomSource random = level.f_46441_;
        if (count == 0) {
            level.m_6493_(options, false, x, y, z, speed * dx, speed * dy, speed * dz);
            return;
        }
        // A negative count spawns nothing.
        for (int i = 0; i < count; i++) {
            double ox = random.m_188583_() * dx;
            double oy = random.m_188583_() * dy;
            double oz = random.m_188583_() * dz;
            double vx = random.m_188583_() * speed;
            double vy = random.m_188583_() * speed;
            double vz = random.m_188583_() * speed;
            level.m_6493_(options, false, x + ox, y + oy, z + oz, vx, vy, vz);
        }
    }
}
