package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.api.source.ISourceTile;
import com.hollingsworth.arsnouveau.common.block.tile.ArcanePedestalTile;
import com.hollingsworth.arsnouveau.common.block.tile.MobJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.PotionJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.RitualBrazierTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourcelinkTile;
import com.hollingsworth.arsnouveau.common.block.tile.SpellSensorTile;
import com.suried.gtoutils.spatial.BlockEntityIndex;
import com.suried.gtoutils.spatial.ProbedBlockEntityIndex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Arsnouveau's block-entity indexes. Typed indexes are declared as public
 * fields; {@code ISourceTile} block entities are found structurally through a
 * {@link ProbedBlockEntityIndex} whose candidate classification is a type
 * filter plus two optional registries.
 *
 * <ul>
 *   <li>{@link #registerSourceCandidateClass} — rules that mark further
 *       classes as candidates by their type alone.</li>
 *   <li>{@link #registerSourceProbe} — a probe that tests individual block
 *       entities whose class is not otherwise classified.</li>
 * </ul>
 */
public final class ArsBlockEntityIndexes {

    private ArsBlockEntityIndexes() {}

    /**
     * Copy-on-write lets sourceKind walk the rules while another thread registers a new one,
     * without a ConcurrentModificationException.
     */
    private static final List<Predicate<Class<?>>> SOURCE_CANDIDATE_CLASSES = new CopyOnWriteArrayList<>();

    /**
     * Volatile, so a probe registered on one thread is seen by classification running on another.
     */
    private static volatile Predicate<BlockEntity> sourceProbe;

    public static final BlockEntityIndex<BlockEntity> ALL = BlockEntityIndex.all();

    /** Only the storage anchor of each jar is indexed. */
    public static final BlockEntityIndex<SourceJarTile> SOURCE_JARS =
            BlockEntityIndex.create(SourceJarTile.class, SourceJarTile::isStorageAnchor);

    /** Server-side sourcelinks that use the event queue. */
    public static final BlockEntityIndex<SourcelinkTile> EVENT_SOURCELINKS =
            BlockEntityIndex.create(SourcelinkTile.class, tile -> tile.usesEventQueue() && !tile.m_58904_().f_46443_);

    /** See the class doc for the extension registries. */
    public static final ProbedBlockEntityIndex SOURCE_TILES =
            ProbedBlockEntityIndex.create(ArsBlockEntityIndexes::sourceKind, be -> {
                // Reads the field once, so the null check and the call use the same probe even if
                // registerSourceProbe swaps it, or sets it to null, in between.
                var probe = sourceProbe;
                return probe != null && probe.test(be);
            });

    public static final BlockEntityIndex<ArcanePedestalTile> PEDESTALS =
            BlockEntityIndex.create(ArcanePedestalTile.class);

    public static final BlockEntityIndex<MobJarTile> MOB_JARS =
            BlockEntityIndex.create(MobJarTile.class);

    public static final BlockEntityIndex<PotionJarTile> POTION_JARS =
            BlockEntityIndex.create(PotionJarTile.class);

    public static final BlockEntityIndex<SpellSensorTile> SPELL_SENSORS =
            BlockEntityIndex.create(SpellSensorTile.class, tile -> !tile.m_58904_().f_46443_);

    public static final BlockEntityIndex<RitualBrazierTile> RITUAL_BRAZIERS =
            BlockEntityIndex.create(RitualBrazierTile.class, tile -> !tile.m_58904_().f_46443_);

    public static void init() {
        // Referencing this class initializes the index fields above.
    }

    /** Registers a rule that marks matching classes as source candidates. */
    public static void registerSourceCandidateClass(Predicate<Class<?>> rule) {
        SOURCE_CANDIDATE_CLASSES.add(rule);
    }

    /** Registers the source-recognizer probe, replacing any earlier one. */
    public static void registerSourceProbe(Predicate<BlockEntity> probe) {
        sourceProbe = probe;
    }

    /**
     * Order matters: the jar exclusion comes first, so a SourceJarTile subclass stays NONE even if
     * it implements ISourceTile or matches a registered rule.
     */
    private static ProbedBlockEntityIndex.Kind sourceKind(Class<?> type) {
        // Jars are tracked by SOURCE_JARS and never enter this index.
        if (SourceJarTile.class.isAssignableFrom(type))
            return ProbedBlockEntityIndex.Kind.NONE;
        if (ISourceTile.class.isAssignableFrom(type))
            return ProbedBlockEntityIndex.Kind.CANDIDATE;
        for (var rule : SOURCE_CANDIDATE_CLASSES) {
            if (rule.test(type))
                return ProbedBlockEntityIndex.Kind.CANDIDATE;
        }
        // A class that no rule claims is probed per block entity only once a probe exists; before
        // that it is NONE.
        return sourceProbe != null ? ProbedBlockEntityIndex.Kind.PROBE : ProbedBlockEntityIndex.Kind.NONE;
    }
}
