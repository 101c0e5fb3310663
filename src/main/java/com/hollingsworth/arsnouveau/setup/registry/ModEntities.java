/*
 * Registers the mod's entity types through one deferred register. Each type is built by the same
 * helper from its factory, MobCategory.MISC, 0.5f by 0.5f, and its registry name as id.
 * register(IEventBus) attaches the register to the mod bus; EntityFollowProjectile's level-only
 * constructor reads FOLLOW_PROJ, so it works only after that.
 */
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.common.entity.EntityFlyingItem;
import com.hollingsworth.arsnouveau.common.entity.EntityFollowProjectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's entity types. */
public final class ModEntities {
    static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ArsNouveau.MODID);
    public static final RegistryObject<EntityType<EntityFollowProjectile>> FOLLOW_PROJ = register("follow_proj", EntityFollowProjectile::new);
    public static final RegistryObject<EntityType<EntityFlyingItem>> FLYING_ITEM = register("flying_item", EntityFlyingItem::new);

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory) {
        // The builder runs only when Forge fills the registry, inside the supplier.
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20712_(name));
    }

    public static void register(IEventBus modBus) { ENTITIES.register(modBus); }
}
