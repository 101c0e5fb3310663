// Stand-in for Minecraft's EntityDataSerializers: the serializers the mod's entities use.
package net.minecraft.network.syncher;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = of(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_, UnaryOperator.identity());
    public static final EntityDataSerializer<Float> f_135029_ = of(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat, UnaryOperator.identity());
    public static final EntityDataSerializer<ItemStack> f_135033_ = of(FriendlyByteBuf::m_130055_, FriendlyByteBuf::m_130267_, ItemStack::m_41777_);
    public static final EntityDataSerializer<Boolean> f_135035_ = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean, UnaryOperator.identity());
    public static final EntityDataSerializer<BlockPos> f_135038_ = of(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_, UnaryOperator.identity());
    public static final EntityDataSerializer<Vector3f> f_268676_ = of(
            (buf, v) -> {
                buf.writeFloat(v.x());
                buf.writeFloat(v.y());
                buf.writeFloat(v.z());
            },
            buf -> new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), Vector3f::new);

    private EntityDataSerializers() {
    }

    private static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader, UnaryOperator<T> copier) {
        return new EntityDataSerializer<>() {
            @Override
            public void write(FriendlyByteBuf buf, T value) {
                writer.accept(buf, value);
            }

            @Override
            public T read(FriendlyByteBuf buf) {
                return reader.apply(buf);
            }

            @Override
            public T copy(T value) {
                return copier.apply(value);
            }
        };
    }
}
