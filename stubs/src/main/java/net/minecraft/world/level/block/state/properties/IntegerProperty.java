// Stand-in for Minecraft's IntegerProperty: min..max.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.stream.*;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;

    private IntegerProperty(int min, int max) { values = IntStream.rangeClosed(min, max).boxed().toList(); }
    /**
     * The name is ignored, and min and max go unchecked, unlike Minecraft, which throws on bad
     * bounds.
     */
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(min, max); }
    @Override public List<Integer> getPossibleValues() { return values; }
}
