// Stand-in for Minecraft's ServerPlayer; hasClient marks the one the local client plays.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ServerPlayer extends Player {
    public boolean hasClient;

    public ServerPlayer(ServerLevel level) { super(level); }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity be = level.m_7702_(pos);
        // Unlike Minecraft, no break event fires and the held tool takes no wear.
        state.m_60734_().m_5707_(level, pos, state, this);
        boolean removed = level.m_7471_(pos, false);
        if (removed && !m_7500_() && m_36298_(state)) Block.m_49881_(state, level, pos, be, this, m_21205_());
        return removed;
    }
}
