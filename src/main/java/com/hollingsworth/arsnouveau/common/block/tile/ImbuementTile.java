/*
 * A source machine whose block entity type is IMBUEMENT_TILE; it takes clamping and the 1000
 * default maximum from AbstractSourceMachine.
 */
package com.hollingsworth.arsnouveau.common.block.tile;

import com.hollingsworth.arsnouveau.api.source.AbstractSourceMachine;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The imbuement chamber's tile: a source machine. */
public class ImbuementTile extends AbstractSourceMachine {
    public ImbuementTile(BlockPos pos, BlockState state) {
        super(BlockRegistry.IMBUEMENT_TILE.get(), pos, state);
    }
}
