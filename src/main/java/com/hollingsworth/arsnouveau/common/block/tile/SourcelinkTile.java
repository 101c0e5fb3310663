/*
 * Keeps SourceIndex's sourcelink list in step with this tile's life. It is added on load when
 * f_58857_ is set and its f_46443_ flag is false, and removed on both removal and chunk unload,
 * before super runs each time.
 */
package com.hollingsworth.arsnouveau.common.block.tile;

import com.hollingsworth.arsnouveau.api.source.SourceIndex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** An event sourcelink: listed in {@link SourceIndex} while it is loaded on the server. */
public class SourcelinkTile extends BlockEntity {

    public SourcelinkTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            SourceIndex.registerSourcelink(this);
        }
    }

    @Override
    public void m_7651_() {
        SourceIndex.unregisterSourcelink(this);
        super.m_7651_();
    }

    @Override
    public void onChunkUnloaded() {
        SourceIndex.unregisterSourcelink(this);
        super.onChunkUnloaded();
    }
}
