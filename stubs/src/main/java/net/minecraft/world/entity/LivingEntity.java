// Stand-in for Minecraft's LivingEntity: the main hand is empty.
package net.minecraft.world.entity;

import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemStack m_21205_() { return ItemStack.f_41583_; }
}
