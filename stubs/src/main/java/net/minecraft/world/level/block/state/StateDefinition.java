// Stand-in for Minecraft's StateDefinition: one state per combination of values.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final S any;

    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
        for (Property<?> p : properties)
            combos = combos.stream().flatMap(c -> p.getPossibleValues().stream().map(v -> {
                Map<Property<?>, Comparable<?>> m = new HashMap<>(c);
                m.put(p, v);
                return m;
            })).toList();
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<Property<?>, Comparable<?>> c : combos) table.put(c, factory.apply(owner, c));
        table.values().forEach(s -> s.table = table);
        any = table.get(combos.get(0));
    }

    public S m_61090_() { return any; }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }
        /**
         * Unlike Minecraft's builder, which throws on a property name already added, this stub
         * accepts duplicates without any check.
         */
        public Builder<O, S> m_61104_(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
