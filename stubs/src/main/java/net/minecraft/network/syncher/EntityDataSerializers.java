// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.world.item.*;
import org.joml.*;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = of(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_, UnaryOperator.identity());
    public static final EntityDataSerializer<Float> f_135029_ = of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat, UnaryOperator.identity());
    public static final EntityDataSerializer<ItemStack> f_135033_ = of(FriendlyByteBuf::m_130055_, FriendlyByteBuf::m_130267_, ItemStack::m_41777_);
    public static final EntityDataSerializer<Boolean> f_135035_ = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean, UnaryOperator.identity());
    public static final EntityDataSerializer<BlockPos> f_135038_ = of(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_, UnaryOperator.identity());
    public static final EntityDataSerializer<Vector3f> f_268676_ = of((buf, v) -> buf.writeFloat(v.x()).writeFloat(v.y()).writeFloat(v.z()),
            buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), Vector3f::new);

    private static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader, UnaryOperator<T> copier) {
        return new EntityDataSerializer<>() {
            @Override public void write(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            @Override public T read(FriendlyByteBuf buf) { return reader.apply(buf); }
            @Override public T copy(T value) { return copier.apply(value); }
        };
    }
}
