// Stand-in for Forge's LazyOptional: made on first use, until invalidated.
package net.minecraftforge.common.util;

import java.util.*;
import java.util.function.*;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();
    private T value;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    public boolean isPresent() { return valid && supplier != null; }
    /**
     * A null from the supplier is returned and fetched again next time, where Forge throws.
     */
    private synchronized T getValue() { return value == null ? value = supplier.get() : value; }
    public Optional<T> resolve() { return isPresent() ? Optional.of(getValue()) : Optional.empty(); }
    public void ifPresent(Consumer<? super T> consumer) { if (isPresent()) consumer.accept(getValue()); }
    public T orElse(T other) { return isPresent() ? getValue() : other; }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return isPresent() ? LazyOptional.of(() -> mapper.apply(getValue())) : empty(); }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public void addListener(Consumer<LazyOptional<T>> listener) { if (isPresent()) listeners.add(listener); else listener.accept(this); }

    public void invalidate()  { if (!isPresent()) return; valid = false; listeners.forEach(l -> l.accept(this)); listeners.clear(); }
}
