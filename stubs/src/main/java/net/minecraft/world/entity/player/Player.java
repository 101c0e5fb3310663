// Stand-in for Minecraft's Player: survival or creative, abilities, a main hand.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20712_("player");
    private final Abilities abilities = new Abilities();
    private boolean creative;

    protected Player(Level level) {
        super(TYPE, level);
    }

    public Abilities m_150110_() { return abilities; }

    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.f_35937_ = creative;
    }

    public boolean m_5833_() { return false; }

    public boolean m_36298_(BlockState state) { return true; }

    @Override
    public boolean blocksBuilding() { return true; }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) {}

    @Override
    protected void m_7380_(CompoundTag tag) {}
}
