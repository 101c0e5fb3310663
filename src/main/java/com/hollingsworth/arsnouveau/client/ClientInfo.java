package com.hollingsworth.arsnouveau.client;

/** Client-side values last synced from the server. */
public final class ClientInfo {
    public static double manaRegen;
    public static int manaRegenInterval;
    /** The client level's game time of the last mana sync. */
    public static long manaSyncTime;

    private ClientInfo() {
    }
}
