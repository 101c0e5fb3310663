// Stand-in for Minecraft's ItemEntity: a dropped stack with a pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    /**
     * No starting motion here, unlike the game, which adds a small random toss.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.f_20461_, level); m_6034_(x, y, z); item = stack; }
    public ItemStack m_32055_() { return item; }
    private int pickupDelay;
    public void m_32060_() { pickupDelay = 10; }
    public int getPickupDelay() { return pickupDelay; }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
