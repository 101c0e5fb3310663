// Stand-in for Minecraft's LivingEntity: an entity with a main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.f_41583_;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21205_() { return mainHand; }

    public void setMainHandItem(ItemStack stack) { this.mainHand = stack; }
}
