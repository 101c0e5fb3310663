// Stand-in for Minecraft's InventoryMenu: the block atlas id.
package net.minecraft.world.inventory;

import net.minecraft.resources.*;

public class InventoryMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
