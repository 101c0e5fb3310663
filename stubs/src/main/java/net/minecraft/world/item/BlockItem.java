// Stand-in for Minecraft's BlockItem: places its block where a block is used on, copying BlockEntityTag.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; registerBlockItem(block, this); }
    public Block m_40614_() { return block; }
    @Override public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

    public InteractionResult m_40576_(BlockPlaceContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // Always the default state, and no place sound follows; the game asks the block for a
        // placement state and plays one.
        BlockState state = block.m_49966_();
        if (!ctx.m_7059_() || !level.m_45752_(state, pos, CollisionContext.m_82749_()) || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = ctx.m_43723_();
        CompoundTag tag = ctx.m_43722_().m_41783_() == null ? null : ctx.m_43722_().m_41783_().m_128469_("BlockEntityTag");
        BlockEntity be = level.m_7702_(pos);
        if (tag != null && !tag.m_128456_() && be != null && !level.f_46443_) {
            CompoundTag merged = be.m_187482_();
            for (String key : tag.m_128431_()) merged.m_128365_(key, tag.m_128423_(key).m_6426_());
            be.m_142466_(merged);
            be.m_6596_();
        }
        if (player == null || !player.m_150110_().f_35937_) ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
