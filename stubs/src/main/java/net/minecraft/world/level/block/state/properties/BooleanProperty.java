// Stand-in for Minecraft's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class BooleanProperty extends Property<Boolean> {
    /**
     * The name is ignored here.
     */
    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(); }
    @Override public List<Boolean> getPossibleValues() { return List.of(false, true); }
}
