// Stand-in for Minecraft's BlockPlaceContext: the clicked block if replaceable, else the one on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext c) { super(c.level, c.player, c.hand, c.stack, c.hit); replaceClicked = level.m_8055_(hit.blockPos()).m_60629_(this); }
    /**
     * Hits the block centre; Minecraft shifts it half a block toward the face.
     */
    public static BlockPlaceContext m_43644_(BlockPlaceContext c, BlockPos pos, Direction face) { return new BlockPlaceContext(new UseOnContext(c.level, c.player, c.hand, c.stack, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false))); }
    @Override public BlockPos m_8083_() { return replaceClicked ? hit.blockPos() : hit.blockPos().m_121945_(hit.direction()); }
    public boolean m_7059_() { return level.m_8055_(m_8083_()).m_60629_(this); }
}
