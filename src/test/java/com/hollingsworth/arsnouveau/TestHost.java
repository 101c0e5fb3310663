package com.hollingsworth.arsnouveau;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The host's part for tests: the mod started once as Forge starts it, and a fresh level with one connected player. */
public record TestHost(ServerLevel level, ServerPlayer player) {
    public static final Block GROUND = new Block(BlockBehaviour.Properties.m_284310_());

    public static TestHost start() {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = Minecraft.m_91087_().connect(level);
        player.m_6034_(100, 0, 100);
        return new TestHost(level, player);
    }

    /** The player uses the stack on the given face of the block at pos. */
    public InteractionResult use(ItemStack stack, BlockPos pos, Direction face) {
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.m_82512_(pos), face, pos, false)));
    }

    /** Ticks the server level, then the client, n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            Minecraft.m_91087_().tick();
        }
    }
}
