// Stand-in for Forge's EventBus: listeners by priority, then registration order; subclasses of the event reach them too.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Type generic, Consumer<Event> action) {}

    private volatile List<Listener> listeners = List.of();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?> type = m.getParameterTypes()[0];
            Type generic = GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c ? c : null;
            m.setAccessible(true);
            add(sub.priority(), type, generic, e -> {
                try {
                    m.invoke(isClass ? null : target, e);
                } catch (ReflectiveOperationException x) {
                    throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x);
                }
            });
        }
    }

    @Override public <T extends Event> void addListener(Consumer<T> consumer) { add(EventPriority.NORMAL, type(consumer), null, consumer); }
    @Override public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> consumer) { add(EventPriority.NORMAL, type(consumer), filter, consumer); }
    private static Class<?> type(Consumer<?> consumer) { return TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()); }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Stops at the first cancel and ignores receiveCanceled, where Forge still calls
            // listeners that set it.
            if (event.isCanceled()) break;
            if (l.type.isInstance(event) && (l.generic == null || event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType()))) l.action.accept(event);
        }
        return event.isCanceled();
    }

    @SuppressWarnings("unchecked")
    private synchronized void add(EventPriority priority, Class<?> type, Type generic, Consumer<?> action) {
        List<Listener> next = new ArrayList<>(listeners);
        next.add(new Listener(priority, type, generic, (Consumer<Event>) action));
        next.sort(Comparator.comparing(Listener::priority));
        listeners = List.copyOf(next);
    }
}
