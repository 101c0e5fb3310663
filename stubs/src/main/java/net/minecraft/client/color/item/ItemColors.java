// Stand-in for Minecraft's ItemColors: the tint handler registered per item.
package net.minecraft.client.color.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> colors = new ConcurrentHashMap<>();

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) {
            colors.put(item.m_5456_(), color);
        }
    }

    public ItemColor get(Item item) {
        return colors.get(item);
    }

    // -1 (no tint) when the stack's item has no handler.
    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
