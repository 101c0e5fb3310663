/*
 * Tests TurretDropMerger.run, which runs a callback under a SpellContext. For a TURRET caster, the
 * item entities spawned inside the callback are taken out of the level, and new entities with
 * merged stacks are added afterwards at one of the drop points. The helpers spawn drops along x
 * and read the level's item entities back as strings in level order, so each assertion also fixes
 * the order of the stacks. Other caster types and the client level keep drops as spawned, and a
 * run nested inside another joins the outer run's batch.
 */
package com.hollingsworth.arsnouveau.common.spell;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellContext.CasterType;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;

class TurretDropMergerTest {
    /**
     * Places the drop at x + 0.5, y 1, z 0.5, so x = 2 lands at (2.5, 1, 0.5). It returns the
     * entity even when the merger keeps it out of the level, which lets the first test check that
     * none of these objects survives.
     */
    static ItemEntity drop(Level level, int x, ItemLike item, int n) {
        ItemEntity e = new ItemEntity(level, x + 0.5, 1, 0.5, new ItemStack(item, n));
        level.m_7967_(e);
        return e;
    }

    static List<ItemEntity> items(Level level) {
        return level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    /**
     * Each entry is the stack's count and item id, such as "64 ars_nouveau:source_jar", in the
     * order items() yields them.
     */
    static List<String> stacks(Level level) {
        return items(level).stream().map(e -> e.m_32055_().toString()).toList();
    }

    /**
     * The SpellContext's caster-type supplier returns type, the only input these tests vary.
     */
    static void run(Level level, CasterType type, Runnable fn) {
        TurretDropMerger.run(level, new SpellContext(() -> type), fn);
    }

    @Test
    void turretDropsComeBackMergedAtTheSourceNearestTheCentroid() {
        Level level = TestHost.start().level();
        ItemLike jar = BlockRegistry.SOURCE_JAR_ITEM.get(), large = BlockRegistry.LARGE_SOURCE_JAR_ITEM.get();
        List<ItemEntity> spawned = new java.util.ArrayList<>();
        // The sources sit at x 0.5, 2.5 and 9.5, whose mean is 12.5 / 3 ≈ 4.17. That is nearest to
        // 2.5, where the loop below expects every merged stack.
        run(level, CasterType.TURRET, () -> spawned.addAll(List.of(drop(level, 0, jar, 60), drop(level, 2, large, 5), drop(level, 9, jar, 10))));
        // The two jar drops total 60 + 10 = 70, split into a full 64 and a remainder of 6, with
        // the 5 large jars kept as their own stack between them.
        assertEquals(List.of("64 ars_nouveau:source_jar", "5 ars_nouveau:large_source_jar", "6 ars_nouveau:source_jar"), stacks(level));
        for (ItemEntity e : items(level)) {
            // The merged stacks are new entities, not the original drops moved.
            assertFalse(spawned.contains(e));
            assertEquals(new Vec3(2.5, 1.375, 0.5), e.m_20182_());
            assertEquals(10, e.getPickupDelay());
        }
    }

    @Test
    void otherCastersAndClientLevelsKeepTheDrops() {
        Level level = TestHost.start().level(), client = Minecraft.m_91087_().f_91073_;
        // With an ENTITY caster, the 60 and 10 jar drops stay as two separate stacks.
        run(level, CasterType.ENTITY, () -> { drop(level, 0, BlockRegistry.SOURCE_JAR_ITEM.get(), 60); drop(level, 1, BlockRegistry.SOURCE_JAR_ITEM.get(), 10); });
        assertEquals(List.of("60 ars_nouveau:source_jar", "10 ars_nouveau:source_jar"), stacks(level));
        // On the client level, even a TURRET run leaves the drop as spawned.
        run(client, CasterType.TURRET, () -> drop(client, 0, BlockRegistry.SOURCE_JAR_ITEM.get(), 3));
        assertEquals(List.of("3 ars_nouveau:source_jar"), stacks(client));
    }

    @Test
    void nestedRunsJoinTheOuterCaptureAndForeignEntitiesStay() {
        Level level = TestHost.start().level();
        ItemLike jar = BlockRegistry.SOURCE_JAR_ITEM.get();
        run(level, CasterType.TURRET, () -> {
            drop(level, 0, jar, 10);
            // The inner run's 60 jars at x 6.5 join the outer capture, so nothing has reached the
            // level yet, not even the outer run's first drop.
            run(level, CasterType.TURRET, () -> drop(level, 6, jar, 60));
            assertTrue(items(level).isEmpty());
            // Forge's post returns true only when the event is cancelled. This join event, flagged
            // as loaded from disk, is for an entity never passed to m_7967_, and the merger lets
            // it through.
            assertFalse(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(new ItemEntity(level, 0, 0, 0, new ItemStack(jar, 7)), level, true)));
            // A zero-count drop and the anonymous ItemEntity subclass below stay as spawned, which
            // puts them ahead of the merged stacks in the final list.
            drop(level, 1, jar, 0);
            level.m_7967_(new ItemEntity(level, 0, 0, 0, new ItemStack(jar, 2)) {});
        });
        assertEquals(List.of("0 ars_nouveau:source_jar", "2 ars_nouveau:source_jar", "64 ars_nouveau:source_jar", "6 ars_nouveau:source_jar"), stacks(level));
        // The sources at x 0.5 and 6.5 are equally far from their mean, 3.5. The expected 0.5
        // picks the earlier drop, even though 60 of the 70 items came from 6.5.
        assertEquals(0.5, items(level).get(2).m_20185_());
    }
}
