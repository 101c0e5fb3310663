// Stand-in for Minecraft's Player: survival or creative.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20712_("player");
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(TYPE, level); }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public void setCreative(boolean creative) { abilities.f_35937_ = creative; }
    /**
     * Always true; the game checks the block's tool need against the held item.
     */
    public boolean m_36298_(BlockState state) { return true; }
    @Override public boolean blocksBuilding() { return true; }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
