// Stand-in for Minecraft's EntityDataSerializer: writes, reads and copies one kind of synced value.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void write(FriendlyByteBuf buf, T value);

    T read(FriendlyByteBuf buf);

    default T copy(T value) {
        return value;
    }
}
