// Stand-in for Minecraft's Block: its states, its item, and the drop helpers that go through loot.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    @Override
    public Item m_5456_() { return Item.byBlock(this); }

    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.m_83048_(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}

    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be) {
        return m_49874_(state, level, pos, be, null, ItemStack.f_41583_);
    }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        LootParams.Builder builder = new LootParams.Builder(level)
                .m_287289_(LootContextParams.f_81462_, be)
                .m_287289_(LootContextParams.THIS_ENTITY, entity)
                .m_287289_(LootContextParams.TOOL, tool);
        return state.m_287290_(builder);
    }

    public static void m_49950_(BlockState state, Level level, BlockPos pos) { m_49892_(state, level, pos, null); }

    public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity be) {
        if (level instanceof ServerLevel server) m_49869_(state, server, pos, be).forEach(s -> m_49840_(server, pos, s));
    }

    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel server) m_49874_(state, server, pos, be, entity, tool).forEach(s -> m_49840_(server, pos, s));
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        item.m_32060_();
        level.m_7967_(item);
    }

    @Override
    public String toString() { return "Block{" + getClass().getSimpleName() + "}"; }
}
