// Stand-in for Minecraft's BlockBehaviour, its Properties and the state base.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.air ? Shapes.m_83040_() : Shapes.m_83048_(0, 0, 0, 1, 1, 1); }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) { if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos); }
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return false; }
    /**
     * Always 0.2 here; the game gives 1.0 unless the collision shape is a full block.
     */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return 0.2F; }
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) { return false; }
    /**
     * Drops one of the block's own item, or nothing when it has none, instead of rolling the
     * block's loot table.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { ItemStack self = new ItemStack(state.m_60734_()); return self.m_41619_() ? List.of() : List.of(self); }
    public boolean m_7278_(BlockState state) { return false; }
    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }
    public interface StatePredicate { boolean test(BlockState state, BlockGetter level, BlockPos pos); }

    public static class Properties {
        SoundType sound = SoundType.f_56736_;
        boolean air, replaceable;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60918_(SoundType sound) { this.sound = sound; return this; }
        /**
         * Ignored here, like every other setter below except sound, air and replaceable.
         */
        public Properties m_60913_(float hardness, float resistance) { return this; }
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_278166_(PushReaction reaction) { return this; }
        public Properties m_60971_(StatePredicate predicate) { return this; }
        public Properties m_60960_(StatePredicate predicate) { return this; }
        public Properties air() { air = true; return replaceable(); }
        public Properties replaceable() { replaceable = true; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_60795_() { return owner.properties.air; }
        public boolean m_155947_() { return owner instanceof EntityBlock; }
        /**
         * Ignores the held item; the game also refuses when the player holds this block's own
         * item.
         */
        public boolean m_60629_(BlockPlaceContext context) { return owner.properties.replaceable; }
        public SoundType m_60827_() { return owner.properties.sound; }
        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.m_5940_((BlockState) this, level, pos, context); }
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }
        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return owner.m_7417_((BlockState) this, direction, neighborState, level, pos, neighborPos); }
        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) { owner.m_6810_((BlockState) this, level, pos, newState, isMoving); }
        public List<ItemStack> m_287290_(LootParams.Builder builder) { return owner.m_49635_((BlockState) this, builder); }
    }
}
