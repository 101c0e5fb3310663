/*
 * Declares deferred registers for blocks, items and block-entity types. It fills them with both
 * source jar blocks, an item for each, and block-entity types for the two jars and the imbuement
 * chamber. Every entry is a supplier, so calls such as SOURCE_JAR.get() inside them run only when
 * Forge builds the registries, after the blocks exist. register attaches all three registers to
 * the mod bus.
 */
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.common.block.LargeSourceJar;
import com.hollingsworth.arsnouveau.common.block.SourceJar;
import com.hollingsworth.arsnouveau.common.block.tile.ImbuementTile;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarSpec;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarTile;
import com.hollingsworth.arsnouveau.common.items.LargeSourceJarItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's blocks, their items and their block-entity types. */
public final class BlockRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ArsNouveau.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ArsNouveau.MODID);
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ArsNouveau.MODID);

    public static final RegistryObject<SourceJar> SOURCE_JAR = BLOCKS.register("source_jar", SourceJar::new);
    public static final RegistryObject<LargeSourceJar> LARGE_SOURCE_JAR = BLOCKS.register("large_source_jar", () -> new LargeSourceJar());

    /**
     * The item shares the block's name "source_jar"; names in different registries don't clash.
     */
    public static final RegistryObject<BlockItem> SOURCE_JAR_ITEM = ITEMS.register("source_jar",
            () -> new BlockItem(SOURCE_JAR.get(), new Item.Properties()));
    /**
     * The large jar's item gets its capacity as a method reference to SourceJarSpec.LARGE, not as
     * a fixed number.
     */
    public static final RegistryObject<LargeSourceJarItem> LARGE_SOURCE_JAR_ITEM = ITEMS.register("large_source_jar",
            () -> new LargeSourceJarItem(LARGE_SOURCE_JAR.get(), new Item.Properties(), SourceJarSpec.LARGE::capacity));

    /**
     * Each jar's type is built with its own block as the only block passed to the builder.
     */
    public static final RegistryObject<BlockEntityType<SourceJarTile>> SOURCE_JAR_TILE = TILES.register("source_jar",
            () -> BlockEntityType.Builder.m_155273_(SourceJarTile::new, SOURCE_JAR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<LargeSourceJarTile>> LARGE_SOURCE_JAR_TILE = TILES.register("large_source_jar",
            () -> BlockEntityType.Builder.m_155273_(LargeSourceJarTile::new, LARGE_SOURCE_JAR.get()).m_58966_(null));
    /**
     * No block is passed here, unlike the two jar types above.
     */
    public static final RegistryObject<BlockEntityType<ImbuementTile>> IMBUEMENT_TILE = TILES.register("imbuement_chamber",
            () -> BlockEntityType.Builder.m_155273_(ImbuementTile::new).m_58966_(null));

    private BlockRegistry() {
    }

    /**
     * Must be called with the mod event bus; until the registers are filled, the RegistryObjects
     * above hold no value.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        TILES.register(modBus);
    }
}
