// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class UseOnContext {
    final Level level;
    final Player player;
    final InteractionHand hand;
    final ItemStack stack;
    final BlockHitResult hit;

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this.level = level; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit; }
    public BlockPos m_8083_() { return hit.blockPos(); }
    public Direction m_43719_() { return hit.direction(); }
    public ItemStack m_43722_() { return stack; }
    public Player m_43723_() { return player; }
    public Level m_43725_() { return level; }
}
