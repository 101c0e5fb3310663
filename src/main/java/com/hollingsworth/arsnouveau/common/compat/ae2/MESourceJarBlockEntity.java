package com.hollingsworth.arsnouveau.common.compat.ae2;

import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The ME source jar's tile: a source jar of its own type. */
public class MESourceJarBlockEntity extends SourceJarTile {
    public MESourceJarBlockEntity(BlockPos pos, BlockState state) { super(ArsAE2.ME_SOURCE_JAR_ENTITY, pos, state); }
}
