// Stand-in for Minecraft's EntityDataSerializer.
package net.minecraft.network.syncher;

import net.minecraft.network.*;

public interface EntityDataSerializer<T> {
    void write(FriendlyByteBuf buf, T value);
    T read(FriendlyByteBuf buf);
    /**
     * Minecraft leaves copy abstract.
     */
    default T copy(T value) { return value; }
}
