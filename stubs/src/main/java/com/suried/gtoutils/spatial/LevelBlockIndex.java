// Stand-in for gtoutils' LevelBlockIndex: one BlockIndex per level, held weakly by level.
package com.suried.gtoutils.spatial;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.level.Level;

public final class LevelBlockIndex<T> {
    private final Map<Level, BlockIndex<T>> indexes = Collections.synchronizedMap(new WeakHashMap<>());

    private LevelBlockIndex() {
    }

    public static <T> LevelBlockIndex<T> create() { return new LevelBlockIndex<>(); }

    public BlockIndex<T> get(Level level) { return indexes.computeIfAbsent(level, l -> new BlockIndex<>()); }

    public BlockIndex<T> getIfPresent(Level level) { return indexes.get(level); }
}
