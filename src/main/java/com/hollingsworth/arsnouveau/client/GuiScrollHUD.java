/*
 * Defines a GUI class whose only drawing method takes a matrix stack and an item frame entity and
 * renders nothing.
 */
package com.hollingsworth.arsnouveau.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.item.ItemFrameEntity;

public class GuiScrollHUD extends AbstractGui {
   /**
    * The Minecraft client is fetched once, when the class loads, and shared by every instance.
    */
   private static final Minecraft minecraft = Minecraft.func_71410_x();

   public void drawHUD(MatrixStack ms, ItemFrameEntity entityHit) {
   }
}
