// Stand-in for Minecraft's Level: block states and block entities kept by chunk, entities, ticking.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.fml.*;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }
    public long m_46467_() { return gameTime; }
    /**
     * Checks only a fixed height range, from -64 up to 320; the game reads the dimension's height
     * and also bounds x and z.
     */
    public boolean m_46739_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }
    public boolean m_46749_(BlockPos pos) { return chunks.containsKey(key(pos)); }
    private static long key(BlockPos pos) { return ((long) (pos.m_123341_() >> 4) << 32) ^ ((pos.m_123343_() >> 4) & 0xFFFFFFFFL); }
    public List<LevelChunk> chunks() { return new ArrayList<>(chunks.values()); }
    public LevelChunk m_46745_(BlockPos pos) { return chunks.computeIfAbsent(key(pos), k -> new LevelChunk(this, new ChunkPos(pos))); }
    @Override public BlockState m_8055_(BlockPos pos) { LevelChunk c = chunks.get(key(pos)); return c == null ? Blocks.f_50016_.m_49966_() : c.m_8055_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { LevelChunk c = chunks.get(key(pos)); return c == null ? null : c.m_7702_(pos); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = m_46745_(pos);
        BlockState old = chunk.m_6978_(pos, state, false);
        if (old == state) return false;
        if (!f_46443_) old.m_60753_(this, pos, state, false);
        BlockEntity be = chunk.m_7702_(pos);
        if (state.m_60734_() instanceof EntityBlock eb) {
            if (be != null && be.m_58903_().isValid(state)) be.setBlockState(state);
            else if ((be = eb.m_142194_(pos, state)) != null) {
                m_151523_(be);
                blockEntityCreated(be);
            }
        }
        blockChanged(pos, state);
        // Here bit 2 runs shape updates on the six neighbours; in the game bit 2 sends the change
        // to clients, bit 1 notifies neighbours, which this stub never does, and shape updates run
        // unless bit 16 is set.
        if ((flags & 2) != 0) for (Direction dir : Direction.values()) {
            BlockPos np = pos.m_121945_(dir);
            BlockState neighbor = m_8055_(np), updated = neighbor.m_60728_(dir.m_122424_(), state, this, np, pos);
            if (updated != neighbor) m_7731_(np, updated, flags);
        }
        return true;
    }

    protected void blockEntityCreated(BlockEntity be) {}
    protected void blockChanged(BlockPos pos, BlockState state) {}
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49892_(state, this, pos, m_7702_(pos));
        return m_7471_(pos, false);
    }

    public void m_151523_(BlockEntity be) { be.m_142339_(this); m_46745_(be.m_58899_()).setBlockEntity(be); be.onLoad(); }
    /** Unloads the level: its block entities are told, then LevelEvent.Unload is posted. */
    public void unload() {
        for (LevelChunk c : chunks()) c.m_62954_().values().forEach(BlockEntity::onChunkUnloaded);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.LevelEvent.Unload(this));
    }
    public void m_46747_(BlockPos pos) { LevelChunk c = chunks.get(key(pos)); if (c != null) c.removeBlockEntity(pos); }
    /**
     * Does nothing; the game marks the chunk as unsaved here.
     */
    public void m_151543_(BlockPos pos) {}
    public void m_46717_(BlockPos pos, Block block) {}
    /**
     * Does nothing here; the game plays or broadcasts the sound.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {}
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { m_6493_(options, false, x, y, z, dx, dy, dz); }
    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {}

    public boolean m_45752_(BlockState state, BlockPos pos, CollisionContext context) {
        for (AABB box : state.m_60651_(this, pos, context).m_83299_()) {
            AABB placed = box.m_82338_(pos);
            for (Entity e : entities) if (e.blocksBuilding() && e.getBoundingBox().m_82381_(placed)) return false;
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }
    public List<Entity> entities() { return new ArrayList<>(entities); }

    @SuppressWarnings("unchecked")
    public void tick() {
        LogicalSide side = f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.START, this));
        gameTime++;
        beforeTickers();
        for (LevelChunk chunk : chunks())
            for (BlockEntity be : new ArrayList<>(chunk.m_62954_().values())) {
                if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, be.m_58900_(), (BlockEntityType<BlockEntity>) be.m_58903_());
                if (ticker != null) ticker.tick(this, be.m_58899_(), be.m_58900_(), be);
            }
        for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.END, this));
    }

    protected void beforeTickers() {}
}
