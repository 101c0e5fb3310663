// Stand-in for Forge's RegistryObject: filled in on its registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.function.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }
    @Override public T get() { return value; }
    public ResourceLocation getId() { return id; }
    @SuppressWarnings("unchecked") void set(Object value) { this.value = (T) value; }
}
