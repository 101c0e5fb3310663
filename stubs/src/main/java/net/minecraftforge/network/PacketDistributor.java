// Stand-in for Forge's PacketDistributor: a chunk's watchers or a player.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.chunk.*;

public class PacketDistributor<T> {
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>(chunk -> ((ServerLevel) chunk.m_62953_()).m_7726_().f_8325_.m_183262_(chunk.m_7697_(), false));
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> players.apply(input.get())); }
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
