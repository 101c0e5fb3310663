// Stand-in for AE2's StorageCellModels: the drive model registered per cell item.
package appeng.api.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class StorageCellModels {
    private static final Map<Item, ResourceLocation> MODELS = new ConcurrentHashMap<>();

    public static void registerModel(ItemLike item, ResourceLocation model) { MODELS.put(item.m_5456_(), model); }

    public static ResourceLocation model(ItemLike item) { return MODELS.get(item.m_5456_()); }
}
