/*
 * A single shared key render handler for SourceKey, with its Material built through ArsAE2.id so
 * the texture path sits under the ars_nouveau namespace.
 */
package com.hollingsworth.arsnouveau.common.compat.ae2.client;

import appeng.api.client.IAEKeyRenderHandler;
import com.hollingsworth.arsnouveau.common.compat.ae2.ArsAE2;
import com.hollingsworth.arsnouveau.common.compat.ae2.SourceKey;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.inventory.InventoryMenu;

/** Draws source keys; SOURCE is the source texture on the block atlas. */
public final class SourceRenderer implements IAEKeyRenderHandler<SourceKey> {
    public static final SourceRenderer INSTANCE = new SourceRenderer();
    public static final Material SOURCE = new Material(InventoryMenu.f_39692_, ArsAE2.id("block/source_still"));
}
