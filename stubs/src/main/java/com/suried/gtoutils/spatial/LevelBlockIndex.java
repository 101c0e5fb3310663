// Stand-in for gtoutils' LevelBlockIndex: one BlockIndex per level (weakly held).
package com.suried.gtoutils.spatial;

import java.util.*;
import net.minecraft.world.level.*;

public final class LevelBlockIndex<T> {
    private final Map<Level, BlockIndex<T>> indexes = Collections.synchronizedMap(new WeakHashMap<>());

    public static <T> LevelBlockIndex<T> create() { return new LevelBlockIndex<>(); }
    public BlockIndex<T> get(Level level) { return indexes.computeIfAbsent(level, l -> new BlockIndex<>()); }
    public BlockIndex<T> getIfPresent(Level level) { return indexes.get(level); }
}
