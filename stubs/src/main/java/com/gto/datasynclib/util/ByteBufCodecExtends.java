// Stand-in for DataSyncLib's codecs: NBT tags over a FriendlyByteBuf.
package com.gto.datasynclib.util;

import net.minecraft.nbt.*;
import net.minecraft.network.*;

public final class ByteBufCodecExtends {
    public interface Codec<T> {
        void encode(FriendlyByteBuf buf, T value);
        T decode(FriendlyByteBuf buf);
    }

    public static final Codec<CompoundTag> COMPOUND_TAG_CODEC = new Codec<>() {
        public void encode(FriendlyByteBuf buf, CompoundTag value) { buf.m_130079_(value); }
        public CompoundTag decode(FriendlyByteBuf buf) { return buf.m_130260_(); }
    };

    public static final Codec<Tag> TAG_CODEC = new Codec<>() {
        public void encode(FriendlyByteBuf buf, Tag value) { CompoundTag box = new CompoundTag(); box.m_128365_("v", value); buf.m_130079_(box); }
        public Tag decode(FriendlyByteBuf buf) { return buf.m_130260_().m_128423_("v"); }
    };

}
