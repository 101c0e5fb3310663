// Stand-in for Minecraft's ServerLevel: the server side of a level; mirrors block changes to a client level.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.entity.player.*;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Set<BlockPos> entityUpdates = new LinkedHashSet<>();
    public ClientLevel client;

    public ServerLevel() { super(false); }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public List<ServerPlayer> m_6907_() { return players; }

    public void addNewPlayer(ServerPlayer player) {
        // The player is added before EntityJoinLevelEvent is posted and a cancelled event is
        // ignored, while Forge posts it first and skips a cancelled join.
        players.add(player);
        entities.add(player);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this, false));
        // In Minecraft the player list posts this event, not the level.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Sends every loaded chunk to the client, as when a client joins: states, then block-entity update tags. */
    public void sendChunks() {
        for (LevelChunk chunk : chunks()) chunk.states().forEach((p, s) -> client.m_7731_(p, s, 0));
        for (LevelChunk chunk : chunks()) for (BlockEntity be : chunk.m_62954_().values()) {
            BlockEntity mirror = client.m_7702_(be.m_58899_());
            if (mirror != null) mirror.handleUpdateTag(be.m_5995_());
        }
    }
    @Override protected void blockChanged(BlockPos pos, BlockState state) { if (client != null) client.m_7731_(pos, state, 0); }
    @Override protected void blockEntityCreated(BlockEntity be) { entityUpdates.add(be.m_58899_()); }

    @Override
    protected void beforeTickers() {
        List<BlockPos> due = new ArrayList<>(entityUpdates);
        entityUpdates.clear();
        if (client != null) for (BlockPos pos : due) {
            BlockEntity be = m_7702_(pos), mirror = client.m_7702_(pos);
            if (be != null && mirror != null) mirror.handleUpdateTag(be.m_5995_());
        }
    }
}
