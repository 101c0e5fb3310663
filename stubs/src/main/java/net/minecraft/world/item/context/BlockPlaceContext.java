// Stand-in for Minecraft's BlockPlaceContext: the clicked block if replaceable, else the block on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), context.hit);
        this.replaceClicked = m_43725_().m_8055_(hit.blockPos()).m_60629_(this);
    }

    public static BlockPlaceContext m_43644_(BlockPlaceContext ctx, BlockPos pos, Direction face) {
        return new BlockPlaceContext(new UseOnContext(ctx.m_43725_(), ctx.m_43723_(), ctx.getHand(), ctx.m_43722_(),
                new BlockHitResult(Vec3.m_82512_(pos), face, pos, false)));
    }

    @Override
    public BlockPos m_8083_() { return replaceClicked ? hit.blockPos() : hit.blockPos().m_121945_(hit.direction()); }

    public boolean m_7059_() { return m_43725_().m_8055_(m_8083_()).m_60629_(this); }
}
