package com.hollingsworth.arsnouveau.api.mana;

/** A player's mana pool. */
public interface IManaCap {

    double getCurrentMana();

    int getMaxMana();

    /** Adds mana, capped at the maximum; @return the new amount. */
    double addMana(double amount);

    void setMana(double mana);

    void setMaxMana(int max);
}
