package com.hollingsworth.arsnouveau.api.source;

import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-level spatial index of block entities that may provide source, kept as a
 * {@link ProbedBlockIndex} per level and dropped when the level unloads.
 *
 * <p>Each block-entity class is classified once into a {@link ProbedBlockIndex.Kind} via a
 * {@link ClassValue}:
 *
 * <ul>
 *   <li>a {@link SourceJarTile} -> {@code NONE};
 *   <li>an {@link ISourceTile}, or a class matched by a registered candidate rule -> {@code CANDIDATE};
 *   <li>anything else -> {@code PROBE} if a probe is registered, otherwise {@code NONE}.
 * </ul>
 *
 * <p>Classifications are cached per class, so rules and the probe should be registered before the
 * classes they concern are first seen.
 */
@Mod.EventBusSubscriber(modid = "ars_nouveau")
public final class SourceTileIndex {

    /**
     * Indexes live until the level's unload event. A level with no indexed entry never gets one.
     */
    private static final Map<LevelAccessor, ProbedBlockIndex<BlockEntity>> LEVELS = new ConcurrentHashMap<>();

    private static final List<Predicate<Class<?>>> CANDIDATE_CLASSES = new CopyOnWriteArrayList<>();
    private static volatile Predicate<BlockEntity> probe;

    private static final ClassValue<ProbedBlockIndex.Kind> KINDS = new ClassValue<ProbedBlockIndex.Kind>() {
        @Override
        protected ProbedBlockIndex.Kind computeValue(Class<?> type) {
            // This is checked first, so a jar class is NONE even if it also implements ISourceTile
            // or matches a rule.
            if (SourceJarTile.class.isAssignableFrom(type)) {
                return ProbedBlockIndex.Kind.NONE; // source jars are excluded from this index
            }
            if (ISourceTile.class.isAssignableFrom(type)) {
                return ProbedBlockIndex.Kind.CANDIDATE;
            }
            // Rules are consulted only when a class is first classified. A rule added later does
            // not reclassify classes already cached.
            for (Predicate<Class<?>> rule : CANDIDATE_CLASSES) {
                if (rule.test(type)) return ProbedBlockIndex.Kind.CANDIDATE;
            }
            // The probe is read at classification time. Classes first seen before a probe is
            // registered stay NONE for good, even after registerProbe.
            return probe != null ? ProbedBlockIndex.Kind.PROBE : ProbedBlockIndex.Kind.NONE;
        }
    };

    private SourceTileIndex() {
    }

    /**
     * Registers a class rule; block entities whose class matches are indexed as candidates even
     * without implementing {@link ISourceTile}.
     */
    public static void registerCandidateClass(Predicate<Class<?>> rule) {
        CANDIDATE_CLASSES.add(rule);
    }

    /**
     * Registers the probe applied once to pending block entities of classes no other rule matched;
     * those that pass become candidates.
     */
    public static void registerProbe(Predicate<BlockEntity> test) {
        probe = test;
    }

    public static void onAdded(BlockEntity be) {
        Level level = be.m_58904_();
        if (level == null) {
            return;
        }
        // NONE entries are skipped rather than passed to add. So they never create a level index
        // or clear an existing entry at the same position.
        ProbedBlockIndex.Kind kind = KINDS.get(be.getClass());
        if (kind != ProbedBlockIndex.Kind.NONE) {
            LEVELS.computeIfAbsent(level, l -> new ProbedBlockIndex<>(BlockEntity::m_58899_)).add(be, kind);
        }
    }

    public static void onRemoved(BlockEntity be) {
        Level level = be.m_58904_();
        if (level == null) {
            return;
        }
        ProbedBlockIndex<BlockEntity> index = LEVELS.get(level);
        if (index != null) {
            index.remove(be);
        }
    }

    /** Visits the (probe-filtered) source candidates within {@code range} in unspecified order. */
    public static void forEachAround(Level level, BlockPos center, int range, Consumer<BlockEntity> action) {
        ProbedBlockIndex<BlockEntity> index = LEVELS.get(level);
        if (index != null) {
            index.forEach(center, range, probe(), action);
        }
    }

    public static boolean anyAround(Level level, BlockPos center, int range, Predicate<BlockEntity> filter) {
        ProbedBlockIndex<BlockEntity> index = LEVELS.get(level);
        return index != null && index.findAny(center, range, probe(), filter) != null;
    }

    private static Predicate<BlockEntity> probe() {
        // This reads the volatile field once. With no probe, every pending entry in the box is
        // rejected and dropped.
        Predicate<BlockEntity> test = probe;
        return test == null ? be -> false : test;
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Drops all candidates and pending entries for that level in one step.
        LEVELS.remove(event.getLevel());
    }
}
