/*
 * Holds three deferred registers under the mod id, and register(modBus) hooks them onto the mod
 * bus. The ME jar block is a SourceJar whose tile factory makes MESourceJarBlockEntity. That
 * tile's type is stored in ME_SOURCE_JAR_ENTITY by the TILES supplier when the type registry runs.
 * getCells and getPortables return the basic and the portable cell items.
 */
package com.hollingsworth.arsnouveau.common.compat.ae2;

import appeng.items.storage.BasicStorageCell;
import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.common.block.SourceJar;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The AE2 part: source cells (basic, portable, creative) and the ME source jar. */
public final class ArsAE2 {
    static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ArsNouveau.MODID);
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ArsNouveau.MODID);
    static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ArsNouveau.MODID);

    public static final RegistryObject<Item> SOURCE_CELL = ITEMS.register("source_cell", () -> new BasicStorageCell(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PORTABLE_SOURCE_CELL = ITEMS.register("portable_source_cell", () -> new PortableSourceCellItem(new Item.Properties().m_41487_(1)));
    /**
     * Exposed as an ItemLike bound to the RegistryObject's get, so each asItem call resolves the
     * registered item lazily.
     */
    public static final ItemLike CREATIVE_SOURCE_CELL = ITEMS.register("creative_source_cell", () -> new Item(new Item.Properties().m_41487_(1)))::get;
    /**
     * The anonymous subclass keeps SourceJar's JAR spec and comparator output and changes only the
     * tile it creates.
     */
    public static final RegistryObject<SourceJar> ME_SOURCE_JAR = BLOCKS.register("me_source_jar", () -> new SourceJar() {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new MESourceJarBlockEntity(pos, state); }
    });
    /** Set when the block-entity types are registered, before any client event. */
    public static BlockEntityType<MESourceJarBlockEntity> ME_SOURCE_JAR_ENTITY;

    static {
        // The supplier writes the static field as a side effect, and MESourceJarBlockEntity's
        // constructor reads that field, so no ME jar tile may be created before this supplier
        // runs.
        TILES.register("me_source_jar", () -> ME_SOURCE_JAR_ENTITY = BlockEntityType.Builder.m_155273_(MESourceJarBlockEntity::new, ME_SOURCE_JAR.get()).m_58966_(null));
    }

    private ArsAE2() {
    }

    /**
     * Must run while the mod bus still accepts registration, which ArsNouveau does in its
     * constructor.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        TILES.register(modBus);
    }

    public static ResourceLocation id(String path) { return new ResourceLocation(ArsNouveau.MODID, path); }

    /**
     * Only the basic cell is listed; the portable and creative cells are left out.
     */
    public static List<Item> getCells() { return List.of(SOURCE_CELL.get()); }

    public static List<Item> getPortables() { return List.of(PORTABLE_SOURCE_CELL.get()); }
}
