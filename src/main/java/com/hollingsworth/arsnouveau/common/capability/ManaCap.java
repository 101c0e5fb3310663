package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;

/** The plain mana pool attached to every player. */
public class ManaCap implements IManaCap {
    /** Mana regenerated every {@link #REGEN_INTERVAL} ticks, on the server and in the client's prediction alike. */
    public static final double REGEN = 1.0;
    public static final int REGEN_INTERVAL = 20;
    public static final int DEFAULT_MAX = 100;

    private double mana;
    private int maxMana = DEFAULT_MAX;

    @Override
    public double getCurrentMana() {
        return mana;
    }

    @Override
    public int getMaxMana() {
        return maxMana;
    }

    @Override
    public double addMana(double amount) {
        mana = Math.max(0, Math.min(maxMana, mana + amount));
        return mana;
    }

    @Override
    public void setMana(double mana) {
        this.mana = mana;
    }

    @Override
    public void setMaxMana(int max) {
        this.maxMana = max;
    }
}
