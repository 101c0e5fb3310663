/*
 * A network message for one visual effect with a fixed set of fields. Its wire form is a type byte
 * holding the enum ordinal, followed by only the fields that type uses. For each type, encode and
 * decode must handle the same fields in the same order, and decode fills the unwritten fields with
 * the same defaults ClientFx passes in. handle acts only on the client side, queuing
 * ClientFxHandler.handle as work for the client thread.
 */
package com.hollingsworth.arsnouveau.common.network;

import com.hollingsworth.arsnouveau.api.particle.ParticleColorRegistry;
import com.hollingsworth.arsnouveau.client.ClientFxHandler;
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries one of several client-side visual effects; which fields are used depends on {@link #type}.
 */
public class PacketClientFx {
    public final Type type;
    public final Vec3 start, end;
    /**
     * For EMIT, only the x of from matters: it holds the particle's registry id.
     */
    public final BlockPos from, to;
    public final ParticleColor color;
    public final boolean touch;
    /**
     * extra holds the DESPAWN value for FOLLOW, the lifetime for ORB and the tick count for EMIT.
     */
    public final int extra;
    /**
     * offset is the flying-item offset (NaN for none), and for EMIT it holds the spawn chance.
     */
    public final float offset;
    public final ItemStack stack;

    /**
     * The ordinal is the wire tag, so reordering or inserting constants changes how packets are
     * read, and both sides must share the same order.
     */
    public enum Type { FOLLOW, FLYING, POOF, ORB, BEAM, EMIT, WINDSHEAR }

    public PacketClientFx(final Type type, final Vec3 start, final Vec3 end,
                          final BlockPos from, final BlockPos to,
                          final ParticleColor color, final boolean touch,
                          final int extra, final float offset,
                          final ItemStack stack) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.from = from;
        this.to = to;
        this.color = color;
        this.touch = touch;
        this.extra = extra;
        this.offset = offset;
        this.stack = stack;
    }

    /** Only the fields {@link #type} needs are written. */
    public static void encode(final PacketClientFx msg, final FriendlyByteBuf buf) {
        // The ordinal goes out as one byte, and decode uses it as an index into values().
        buf.writeByte(msg.type.ordinal());
        switch (msg.type) {
            case FOLLOW -> {
                writeVec(buf, msg.start);
                buf.m_130064_(msg.from);
                buf.m_130064_(msg.to);
                writeColor(buf, msg.color);
                buf.writeBoolean(msg.touch);
                buf.m_130130_(msg.extra);
            }
            case FLYING -> {
                writeVec(buf, msg.start);
                writeVec(buf, msg.end);
                writeColor(buf, msg.color);
                buf.writeBoolean(msg.touch);
                // The offset travels as a raw float so NaN survives the trip.
                buf.writeFloat(msg.offset);
                buf.m_130055_(msg.stack);
            }
            case POOF -> buf.m_130064_(msg.from);
            case ORB -> {
                buf.m_130064_(msg.from);
                writeColor(buf, msg.color);
                buf.m_130130_(msg.extra);
            }
            case BEAM -> {
                buf.m_130064_(msg.from);
                buf.m_130064_(msg.to);
            }
            case EMIT -> {
                writeVec(buf, msg.start);
                buf.m_130130_(msg.extra);
                // The float chance is cast back to int, for example 30.0f becomes 30, and decode
                // widens it to float again.
                buf.m_130130_((int) msg.offset);
                // Only x is sent; decode rebuilds the position as (id, 0, 0).
                buf.m_130130_(msg.from.m_123341_());
            }
            case WINDSHEAR -> writeVec(buf, msg.start);
        }
    }

    public static PacketClientFx decode(final FriendlyByteBuf buf) {
        // A byte outside the enum's range throws an index exception here, before any field is
        // read.
        final Type type = Type.values()[buf.readByte()];
        // These defaults match what ClientFx passes for unused fields, so a decoded packet equals
        // the one that was sent in every field.
        Vec3 start = Vec3.f_82478_, end = Vec3.f_82478_;
        BlockPos from = BlockPos.f_121853_, to = BlockPos.f_121853_;
        ParticleColor color = ParticleColor.DEFAULT;
        boolean touch = false;
        int extra = 0;
        // A NaN default means every type except FLYING and EMIT arrives with no offset.
        float offset = Float.NaN;
        ItemStack stack = ItemStack.f_41583_;
        switch (type) {
            case FOLLOW -> {
                start = readVec(buf);
                from = buf.m_130135_();
                to = buf.m_130135_();
                color = readColor(buf);
                touch = buf.readBoolean();
                extra = buf.m_130242_();
            }
            case FLYING -> {
                start = readVec(buf);
                end = readVec(buf);
                color = readColor(buf);
                touch = buf.readBoolean();
                offset = buf.readFloat();
                stack = buf.m_130267_();
            }
            case POOF -> from = buf.m_130135_();
            case ORB -> {
                from = buf.m_130135_();
                color = readColor(buf);
                extra = buf.m_130242_();
            }
            case BEAM -> {
                from = buf.m_130135_();
                to = buf.m_130135_();
            }
            case EMIT -> {
                start = readVec(buf);
                extra = buf.m_130242_();
                offset = buf.m_130242_();
                from = new BlockPos(buf.m_130242_(), 0, 0);
            }
            case WINDSHEAR -> start = readVec(buf);
        }
        return new PacketClientFx(type, start, end, from, to, color,
                touch, extra, offset, stack);
    }

    private static void writeVec(final FriendlyByteBuf buf, final Vec3 v) {
        // Each vector is three doubles in x, y, z order, which readVec consumes in the same order
        // because Java evaluates constructor arguments left to right.
        buf.writeDouble(v.f_82479_);
        buf.writeDouble(v.f_82480_);
        buf.writeDouble(v.f_82481_);
    }

    private static Vec3 readVec(final FriendlyByteBuf buf) {
        return new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    // Plain ParticleColor instances travel as a packed int; subclasses as NBT for the registry.
    static void writeColor(final FriendlyByteBuf buf, final ParticleColor color) {
        // The exact class check sends any subclass, even one without extra state, as NBT so
        // ParticleColorRegistry can rebuild the subtype. The flag boolean always comes before the
        // payload.
        if (color.getClass() == ParticleColor.class) {
            buf.writeBoolean(false);
            buf.writeInt(color.getColor());
        } else {
            buf.writeBoolean(true);
            buf.m_130079_(color.serialize());
        }
    }

    static ParticleColor readColor(final FriendlyByteBuf buf) {
        // The flag is read first: true rebuilds the color through the registry from NBT, false
        // unpacks the int.
        return buf.readBoolean() ? ParticleColorRegistry.from(buf.m_130260_())
                : ParticleColor.fromInt(buf.readInt());
    }

    public static void handle(final PacketClientFx msg,
                              final Supplier<NetworkEvent.Context> ctx) {
        // Packets that arrive on the server side are ignored but still marked handled below.
        if (ctx.get().getDirection().getReceptionSide().isClient()) {
            ctx.get().enqueueWork(new Runnable() {
                public void run() {
                    ClientFxHandler.handle(msg);
                }
            });
        }
        // Set in both branches, so the packet always counts as handled.
        ctx.get().setPacketHandled(true);
    }
}
