package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.common.block.LargeSourceJar;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;

import java.util.List;
import java.util.function.LongSupplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Item for the large source jar. Placing it builds a full 3&times;3&times;3 unit, carrying over
 * any source stored in the item.
 */
public class LargeSourceJarItem extends BlockItem {

    /**
     * Read at tooltip time, so the displayed capacity follows the supplier's current value.
     */
    private final LongSupplier unitCapacity;

    public LargeSourceJarItem(LargeSourceJar block, Item.Properties properties, LongSupplier unitCapacity) {
        super(block, properties);
        this.unitCapacity = unitCapacity;
    }

    /** Source stored in this unit item (0 for a fresh item). */
    public static long storedSource(ItemStack stack) {
        // A stack without a tag counts as holding 0.
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0L : tag.m_128469_("BlockEntityTag").m_128454_("source");
    }

    /** Bottom-center of the unit to place: clicking the top face of a jar's top layer aligns the
     * new unit with that jar's core column, otherwise the unit is centered on the clicked spot. */
    private static BlockPos unitOrigin(BlockPlaceContext ctx) {
        BlockPos clicked = ctx.m_8083_();
        // Alignment only happens when the UP face of a top-layer part (PART_Y == 2) is clicked.
        // The new unit keeps the clicked y, one block above that jar, and takes the core's x and
        // z, so units stack straight.
        if (ctx.m_43719_() == Direction.UP) {
            BlockPos below = clicked.m_7495_();
            BlockState belowState = ctx.m_43725_().m_8055_(below);
            if (belowState.m_60734_() instanceof LargeSourceJar && belowState.m_61143_(LargeSourceJar.PART_Y) == 2) {
                BlockPos core = LargeSourceJar.corePos(belowState, below);
                return new BlockPos(core.m_123341_(), clicked.m_123342_(), core.m_123343_());
            }
        }
        return clicked;
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext ctx) {
        // Fails before any block is checked or placed.
        if (!ctx.m_7059_()) {
            return InteractionResult.FAIL;
        }
        Level level = ctx.m_43725_();
        LargeSourceJar block = (LargeSourceJar) this.m_40614_();
        BlockPos origin = unitOrigin(ctx);

        // Every position of the 3x3x3 unit must be buildable, replaceable and unobstructed.
        Player player = ctx.m_43723_();
        // Without a player, a separate collision context is used for the obstruction check.
        CollisionContext collision = player == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(player);
        // All 27 positions are checked before any is placed, so a single failure leaves the world
        // untouched. The dy loop rises from the origin, and dx and dz run from -1 to 1 around it.
        for (int dy = 0; dy < 3; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    // partState takes indices 0..2, so the offsets are shifted by one. For
                    // example, dx = -1 becomes 0.
                    BlockState state = block.partState(dx + 1, dy, dz + 1);
                    if (!level.m_46739_(pos)
                            || !level.m_8055_(pos).m_60629_(BlockPlaceContext.m_43644_(ctx, pos, Direction.UP))
                            || !level.m_45752_(state, pos, collision)) {
                        return InteractionResult.FAIL;
                    }
                }
            }
        }

        // Blocks are only placed on the server. The stack is still shrunk on both sides below.
        if (!level.f_46443_) {
            // The origin is bottom-center, so one block up is the center of the 3x3x3 cube.
            BlockPos core = origin.m_7494_();
            ItemStack stack = ctx.m_43722_();
            // All 27 parts are set before the core tile is told, so onUnitPlaced sees a complete
            // unit.
            for (int dy = 0; dy < 3; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        level.m_7731_(pos, block.withJoined(level, pos, block.partState(dx + 1, dy, dz + 1)), 3);
                    }
                }
            }
            if (level.m_7702_(core) instanceof LargeSourceJarTile tile) {
                // The stored source is read here, before the stack is shrunk below.
                tile.onUnitPlaced(storedSource(stack));
            }
            SoundType sound = block.m_49966_().m_60827_();
            level.m_5594_(null, core, sound.m_56777_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
            level.m_220407_(GameEvent.f_157797_, core, GameEvent.Context.m_223719_(player, block.m_49966_()));
        }
        // With no player, one item is always consumed. With a player, it is consumed unless the
        // player builds instantly, as in creative.
        if (player == null || !player.m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Capacity is shown per unit.
        tooltip.add(Component.m_237110_("ars_nouveau.large_source_jar.capacity", unitCapacity.getAsLong())
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("ars_nouveau.large_source_jar.stacking").m_130940_(ChatFormatting.GRAY));
        long stored = storedSource(stack);
        // The stored amount is listed only when it is above 0.
        if (stored > 0) {
            tooltip.add(Component.m_237110_("ars_nouveau.large_source_jar.stored", stored).m_130940_(ChatFormatting.GRAY));
        }
    }
}
