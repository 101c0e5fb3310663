/*
 * Turret casts on a server level have their item drops gathered up and respawned as merged stacks
 * at a single point. run puts a Capture in the static active field for the length of fn. onJoin,
 * at highest priority, cancels each plain item entity joining that capture's level and passes it
 * to the capture, which merges it into its stacks. Once fn returns or throws, run restores the
 * outer capture and release respawns the merged stacks.
 */
package com.hollingsworth.arsnouveau.common.spell;

import com.hollingsworth.arsnouveau.api.spell.SpellContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Collects the item drops spawned while a turret cast resolves and respawns
 * them as merged stacks at the source position nearest their centroid.
 */
@Mod.EventBusSubscriber(modid = "ars_nouveau")
public final class TurretDropMerger {

    private TurretDropMerger() {}

    private static Capture active;

    /** Runs fn, capturing its item drops when a turret casts on a server level. */
    public static void run(Level level, SpellContext ctx, Runnable fn) {
        // Any level that is not a server level, or any caster that is not a turret, runs fn
        // directly with nothing captured.
        if (!(level instanceof ServerLevel server) || ctx.getCaster().getCasterType() != SpellContext.CasterType.TURRET) {
            fn.run();
            return;
        }
        final Capture previous = active;
        final Capture capture = new Capture(server);
        active = capture;
        try {
            fn.run();
        } finally {
            // Restoring before release means join events raised while respawning never reach this
            // capture; in a nested cast they go to the outer capture, which merges them again.
            active = previous; // restore the outer capture for nested casts
            capture.release();
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onJoin(EntityJoinLevelEvent event) {
        final Capture capture = active;
        // Entities in other levels and entities loaded from disk are left to spawn normally.
        if (capture == null || event.getLevel() != capture.level || event.loadedFromDisk()) return;
        // Exact class match: ItemEntity subclasses are left alone.
        if (event.getEntity().getClass() != ItemEntity.class) return;
        final ItemEntity item = (ItemEntity) event.getEntity();
        if (item.m_32055_().m_41619_()) return;
        capture.add(item);
        event.setCanceled(true);
    }

    private static final class Capture {
        final ServerLevel level;
        final List<ItemStack> stacks = new ArrayList<>();
        final List<BlockPos> sources = new ArrayList<>();
        /**
         * Coordinate sums for the centroid, kept as long so many positions can be added without
         * int overflow.
         */
        long sumX, sumY, sumZ;

        Capture(ServerLevel level) {
            this.level = level;
        }

        void add(ItemEntity item) {
            final BlockPos pos = item.m_20183_();
            sources.add(pos);
            sumX += pos.m_123341_();
            sumY += pos.m_123342_();
            sumZ += pos.m_123343_();
            ItemStack incoming = item.m_32055_();
            // Incoming items fill matching stacks that still have room, in insertion order, and
            // any remainder becomes a new copied stack; with room for 4 in an existing stack and
            // 10 incoming, 4 move and a new stack of 6 is added.
            for (ItemStack existing : stacks) {
                if (existing.m_41613_() >= existing.m_41741_() || !ItemStack.m_150942_(existing, incoming)) continue;
                final int moved = Math.min(incoming.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(moved);
                incoming = incoming.m_255036_(incoming.m_41613_() - moved);
                if (incoming.m_41619_()) return;
            }
            stacks.add(incoming.m_41777_());
        }

        /** The source position nearest the centroid of all sources. */
        BlockPos center() {
            final int n = sources.size();
            // Sources can't be empty here, because release calls this only when stacks is
            // non-empty and each add records a source; for x values 0, 2 and 10 the centroid is 4
            // and 2 is chosen.
            final double cx = (double) sumX / n, cy = (double) sumY / n, cz = (double) sumZ / n;
            BlockPos best = sources.get(0);
            double bestDist = Double.MAX_VALUE;
            for (BlockPos pos : sources) {
                final double dx = pos.m_123341_() - cx, dy = pos.m_123342_() - cy, dz = pos.m_123343_() - cz;
                final double dist = dx * dx + dy * dy + dz * dz;
                // The strict comparison keeps the first source among equally near ones.
                if (dist < bestDist) {
                    bestDist = dist;
                    best = pos;
                }
            }
            return best;
        }

        void release() {
            if (stacks.isEmpty()) return;
            final BlockPos at = center();
            // Items spawn at the block's centre, with y lowered by half the height read from the
            // entity type.
            final double x = at.m_123341_() + 0.5, y = at.m_123342_() + 0.5 - EntityType.f_20461_.m_20679_() / 2d, z = at.m_123343_() + 0.5;
            for (ItemStack stack : stacks) {
                final ItemEntity item = new ItemEntity(level, x, y, z, stack);
                item.m_32060_();
                level.m_7967_(item);
            }
        }
    }
}
