// Stand-in for Forge's RegisterColorHandlersEvent: Item fills Minecraft's item colors.
package net.minecraftforge.client.event;

import net.minecraft.client.*;
import net.minecraft.client.color.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public void register(ItemColor color, ItemLike... items) { Minecraft.m_91087_().getItemColors().register(color, items); }
    }
}
