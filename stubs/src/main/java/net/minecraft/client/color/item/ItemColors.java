// Stand-in for Minecraft's ItemColors: the tint handler per item.
package net.minecraft.client.color.item;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemColors {
    private final Map<Item, ItemColor> colors = new ConcurrentHashMap<>();

    public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) colors.put(item.m_5456_(), color); }
    public ItemColor get(Item item) { return colors.get(item); }
    public int getColor(ItemStack stack, int tintIndex) { ItemColor color = colors.get(stack.m_41720_()); return color == null ? -1 : color.getColor(stack, tintIndex); }
}
