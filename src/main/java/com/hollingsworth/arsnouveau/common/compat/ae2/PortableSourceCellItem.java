package com.hollingsworth.arsnouveau.common.compat.ae2;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A portable source cell; its housing layer (tint 1) shows source's purple. */
public class PortableSourceCellItem extends Item {
    public PortableSourceCellItem(Properties properties) { super(properties); }

    public static int getColor(ItemStack stack, int tintIndex) { return tintIndex == 1 ? 0x9B30FF : 0xFFFFFF; }
}
