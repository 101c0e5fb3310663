/*
 * A Block subclass that only passes its properties on; the mod's jar blocks extend it.
 */
package com.hollingsworth.arsnouveau.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The mod's base block. */
public class ModBlock extends Block {

    public ModBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
