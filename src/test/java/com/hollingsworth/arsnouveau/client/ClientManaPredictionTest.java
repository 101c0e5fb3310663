/*
 * Tests that client mana, advanced from what PacketSyncMana delivers on joining, stays equal to
 * the server's as TestHost ticks both, up to the maximum. It also tests that paused ticks, and
 * ticks up to a sync time moved into the future, add nothing on the client.
 */
package com.hollingsworth.arsnouveau.client;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class ClientManaPredictionTest {
    static IManaCap mana(Entity player) {
        return CapabilityRegistry.getMana(player).resolve().orElseThrow();
    }

    @Test
    void theClientPredictsTheServersRegenAfterJoining() {
        TestHost host = TestHost.start();
        // The two players hold separate capability instances, so equality here is the prediction
        // matching the server.
        IManaCap server = mana(host.player()), client = mana(Minecraft.m_91087_().f_91074_);
        assertEquals(server.getMaxMana(), client.getMaxMana());
        assertEquals(Minecraft.m_91087_().f_91073_.m_46467_(), ClientInfo.manaSyncTime);
        assertTrue(ClientInfo.manaRegen > 0 && ClientInfo.manaRegenInterval > 0);
        // Current mana starts at 0 here, and 3 × interval − 1 ticks must land exactly two regen
        // steps on both sides; with an interval of 20, that is 59 ticks.
        host.tick(ClientInfo.manaRegenInterval * 3 - 1);
        assertEquals(2 * ClientInfo.manaRegen, client.getCurrentMana());
        assertEquals(server.getCurrentMana(), client.getCurrentMana());
        // max / regen + 1 steps overshoot max: max 100 and regen 3 give 34 steps, so both sides
        // must stop at max.
        host.tick(ClientInfo.manaRegenInterval * (int) (server.getMaxMana() / ClientInfo.manaRegen + 1));
        assertEquals(server.getMaxMana(), client.getCurrentMana());
        assertEquals(server.getCurrentMana(), client.getCurrentMana());
    }

    @Test
    void nothingChangesWhilePausedOrUpToTheSyncTime() {
        TestHost host = TestHost.start();
        IManaCap client = mana(Minecraft.m_91087_().f_91074_);
        host.tick(ClientInfo.manaRegenInterval);
        // Paused on a regen tick: the client's time stands still, and nothing is added again.
        Minecraft.m_91087_().paused = true;
        host.tick(5);
        Minecraft.m_91087_().paused = false;
        assertEquals(ClientInfo.manaRegen, client.getCurrentMana());
        // A sync time one interval ahead covers the next interval's ticks, so the client adds
        // nothing during them.
        ClientInfo.manaSyncTime = Minecraft.m_91087_().f_91073_.m_46467_() + ClientInfo.manaRegenInterval;
        host.tick(ClientInfo.manaRegenInterval);
        assertEquals(ClientInfo.manaRegen, client.getCurrentMana());
    }
}
