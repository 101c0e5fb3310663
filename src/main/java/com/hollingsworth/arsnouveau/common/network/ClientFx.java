/*
 * Server-side helpers turn short visual effects into PacketClientFx messages for clients near a
 * block position, all going out through the private send, which does nothing on a client level.
 * spawn reads the synced data of a follow-projectile or flying-item entity and copies it into a
 * packet instead of adding that entity to the level, and follow builds such a projectile and
 * passes it to spawn. The other helpers fill only the packet fields their effect type uses. The
 * remaining fields get zero vectors, origin positions, the default color, a NaN offset and an
 * empty stack, which PacketClientFx.encode does not write.
 */
package com.hollingsworth.arsnouveau.common.network;

import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.common.entity.ColoredProjectile;
import com.hollingsworth.arsnouveau.common.entity.EntityFlyingItem;
import com.hollingsworth.arsnouveau.common.entity.EntityFollowProjectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Sends short-lived visual effects to nearby clients from server-side game
 * code, as packets instead of effect entities.
 */
public final class ClientFx {
    private ClientFx() {
    }

    /**
     * Server-side: known effect entities are replaced by a packet to nearby
     * clients; any other entity is added to the level.
     */
    public static void spawn(Level level, Entity visual) {
        // Returns early on a client, so a client call neither adds the entity nor sends anything.
        if (level.f_46443_) {
            return;
        }
        if (visual instanceof EntityFollowProjectile projectile) {
            SynchedEntityData data = projectile.m_20088_();
            // The follow packet is routed around the projectile's source block, not its target.
            BlockPos from = data.m_135370_(EntityFollowProjectile.from);
            // For FOLLOW, start holds the entity's current position and extra carries its DESPAWN
            // value; end and offset are not encoded for this type.
            send(level, from, new PacketClientFx(
                    PacketClientFx.Type.FOLLOW, projectile.m_20182_(), Vec3.f_82478_, from,
                    data.m_135370_(EntityFollowProjectile.to), color(projectile),
                    data.m_135370_(EntityFollowProjectile.SPAWN_TOUCH),
                    data.m_135370_(EntityFollowProjectile.DESPAWN), Float.NaN, ItemStack.f_41583_));
        } else if (visual instanceof EntityFlyingItem flying) {
            SynchedEntityData data = flying.m_20088_();
            Vec3 from = data.m_135370_(EntityFlyingItem.from);
            // NaN tells the receiver that no offset was applied; when DIDOFFSET is set, the stored
            // OFFSET (for example 0.5) travels instead.
            float offset = data.m_135370_(EntityFlyingItem.DIDOFFSET)
                    ? data.m_135370_(EntityFlyingItem.OFFSET) : Float.NaN;
            // Receivers are chosen around the block holding the start vector, for example (10.7,
            // 64.2, -3.5) gives block (10, 64, -4). extra is 0 because FLYING does not encode it.
            send(level, BlockPos.m_274446_(from), new PacketClientFx(
                    PacketClientFx.Type.FLYING, from, data.m_135370_(EntityFlyingItem.to), BlockPos.f_121853_, BlockPos.f_121853_,
                    color(flying), data.m_135370_(EntityFlyingItem.SPAWN_TOUCH), 0,
                    offset, flying.getStack()));
        } else {
            // Unknown carrier types stay ordinary entities rather than silently disappearing.
            level.m_7967_(visual);
        }
    }

    /** Sends a follow effect between two positions, if both are loaded. */
    public static void follow(
            Level level, BlockPos from, BlockPos to, ParticleColor color) {
        // Both endpoints must be loaded. Checking the side here also avoids building the entity on
        // a client.
        if (!level.f_46443_ && level.m_46749_(to) && level.m_46749_(from)) {
            spawn(level, new EntityFollowProjectile(level, from, to, color.toWrapper()));
        }
    }

    public static void poof(Level level, BlockPos pos) {
        // POOF uses only pos; the other arguments are defaults that encode skips.
        send(level, pos, new PacketClientFx(
                PacketClientFx.Type.POOF, Vec3.f_82478_, Vec3.f_82478_, pos, BlockPos.f_121853_,
                ParticleColor.DEFAULT, false, 0, Float.NaN, ItemStack.f_41583_));
    }

    public static void orb(
            Level level, ParticleColor color, BlockPos pos, int lifetime) {
        // ORB carries pos, the color and the lifetime in extra.
        send(level, pos, new PacketClientFx(
                PacketClientFx.Type.ORB, Vec3.f_82478_, Vec3.f_82478_, pos, BlockPos.f_121853_,
                color, false, lifetime, Float.NaN, ItemStack.f_41583_));
    }

    public static void beam(Level level, BlockPos to, BlockPos from) {
        // The to argument fills the packet's from slot and from fills its to slot, while the
        // receiving clients are chosen around from.
        send(level, from, new PacketClientFx(
                PacketClientFx.Type.BEAM, Vec3.f_82478_, Vec3.f_82478_, to, from, ParticleColor.DEFAULT,
                false, 0, Float.NaN, ItemStack.f_41583_));
    }

    /**
     * Emits particles on nearby clients. The particle type's registry id
     * travels in the x coordinate of {@code from}, the chance in {@code offset}.
     */
    public static void emit(Level level, SimpleParticleType particle,
                            Vec3 pos, int ticks, int chance) {
        // The particle's integer registry id goes into the x of a BlockPos, and chance rides in
        // the float offset. For example, chance 30 travels as 30.0f and encode writes it back as
        // the int 30.
        int id = BuiltInRegistries.f_257034_.m_7447_(particle);
        send(level, BlockPos.m_274446_(pos), new PacketClientFx(
                PacketClientFx.Type.EMIT, pos, Vec3.f_82478_, new BlockPos(id, 0, 0), BlockPos.f_121853_,
                ParticleColor.DEFAULT, false, ticks, chance, ItemStack.f_41583_));
    }

    public static void windshear(Level level, Vec3 pos) {
        // WINDSHEAR carries only the position.
        send(level, BlockPos.m_274446_(pos), new PacketClientFx(
                PacketClientFx.Type.WINDSHEAR, pos, Vec3.f_82478_, BlockPos.f_121853_, BlockPos.f_121853_,
                ParticleColor.DEFAULT, false, 0, Float.NaN, ItemStack.f_41583_));
    }

    /**
     * Rebuilds the color from the entity's three synced channels, so the packet has the color the
     * entity holds at send time.
     */
    private static ParticleColor color(ColoredProjectile projectile) {
        SynchedEntityData data = projectile.m_20088_();
        return new ParticleColor(
                data.m_135370_(ColoredProjectile.RED),
                data.m_135370_(ColoredProjectile.GREEN),
                data.m_135370_(ColoredProjectile.BLUE));
    }

    private static void send(
            Level level, BlockPos pos, PacketClientFx packet) {
        // Every public helper passes through here, so all of them send nothing when called with a
        // client level.
        if (!level.f_46443_) {
            Networking.sendToNearby(level, pos, packet);
        }
    }
}
