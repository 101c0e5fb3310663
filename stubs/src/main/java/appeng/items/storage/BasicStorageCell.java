// Stand-in for AE2's BasicStorageCell: a storage cell item and its layers' tint.
package appeng.items.storage;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BasicStorageCell extends Item {
    public BasicStorageCell(Properties properties) { super(properties); }

    // White (untinted) on every layer: no drive here reports a cell's status.
    public static int getColor(ItemStack stack, int tintIndex) { return 0xFFFFFF; }
}
