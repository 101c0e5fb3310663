// Stand-in for Minecraft's Level: block states and block entities kept by chunk, entities, ticking.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.LogicalSide;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return gameTime; }

    public boolean m_46739_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }

    public boolean m_46749_(BlockPos pos) { return chunks.containsKey(chunkKey(pos)); }

    private static long chunkKey(BlockPos pos) { return ((long) (pos.m_123341_() >> 4) << 32) ^ ((pos.m_123343_() >> 4) & 0xFFFFFFFFL); }

    /** Loads (creates) the chunk holding pos. */
    public LevelChunk m_46745_(BlockPos pos) { return chunks.computeIfAbsent(chunkKey(pos), k -> new LevelChunk(this, new ChunkPos(pos))); }

    public List<LevelChunk> chunks() { return new ArrayList<>(chunks.values()); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos));
        return chunk == null ? Blocks.f_50016_.m_49966_() : chunk.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos));
        return chunk == null ? null : chunk.m_7702_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        pos = pos.m_7949_();
        LevelChunk chunk = m_46745_(pos);
        BlockState old = chunk.m_6978_(pos, state, false);
        if (old == state) return false;
        if (!f_46443_) old.m_60753_(this, pos, state, false);
        BlockEntity be = chunk.m_7702_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            if (be == null || !be.m_58903_().isValid(state)) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) {
                    m_151523_(created);
                    blockEntityCreated(created);
                }
            } else {
                be.setBlockState(state);
            }
        }
        blockChanged(pos, state);
        if ((flags & 2) != 0) {
            for (Direction dir : Direction.values()) {
                BlockPos np = pos.m_121945_(dir);
                BlockState neighbor = m_8055_(np);
                BlockState updated = neighbor.m_60728_(dir.m_122424_(), state, this, np, pos);
                if (updated != neighbor) m_7731_(np, updated, flags);
            }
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
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        be.m_6339_();
        m_46745_(be.m_58899_()).setBlockEntity(be);
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos));
        if (chunk != null) chunk.removeBlockEntity(pos);
    }

    public void m_151543_(BlockPos pos) {}

    public void m_46717_(BlockPos pos, Block block) {}

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { m_6493_(options, false, x, y, z, dx, dy, dz); }

    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {}

    /** True when no entity stands inside the state's shape placed at pos. */
    public boolean m_45752_(BlockState state, BlockPos pos, CollisionContext context) {
        for (AABB box : state.m_60651_(this, pos, context).m_83299_()) {
            AABB placed = new AABB(box.f_82288_ + pos.m_123341_(), box.f_82289_ + pos.m_123342_(), box.f_82290_ + pos.m_123343_(),
                    box.f_82291_ + pos.m_123341_(), box.f_82292_ + pos.m_123342_(), box.f_82293_ + pos.m_123343_());
            for (Entity e : entities) if (e.blocksBuilding() && e.getBoundingBox().m_82381_(placed)) return false;
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> entities() { return new ArrayList<>(entities); }

    public abstract List<? extends Player> m_6907_();

    /** One game tick: time advances, block-entity tickers and entities run, then the level tick events. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side(), TickEvent.Phase.START, this));
        gameTime++;
        beforeTickers();
        for (LevelChunk chunk : chunks()) {
            for (BlockEntity be : new ArrayList<>(chunk.m_62954_().values())) {
                if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, be.m_58900_(), (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.m_58903_());
                if (ticker != null) ticker.tick(this, be.m_58899_(), be.m_58900_(), be);
            }
        }
        for (Entity e : entities()) if (!e.m_213877_()) e.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side(), TickEvent.Phase.END, this));
    }

    protected void beforeTickers() {}

    private LogicalSide side() { return f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER; }

    /** Unloads the level: its chunks' block entities are told, then LevelEvent.Unload is posted. */
    public void unload() {
        for (LevelChunk chunk : chunks()) chunk.m_62954_().values().forEach(BlockEntity::onChunkUnloaded);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(this));
    }
}
