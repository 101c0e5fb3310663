package com.hollingsworth.arsnouveau.client;

import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side mana regeneration prediction. Adds {@link ClientInfo#manaRegen} to the local player's mana
 * capability every {@link ClientInfo#manaRegenInterval} ticks, as long as the game time is past
 * {@link ClientInfo#manaSyncTime} and the mana is below its maximum.
 */
@Mod.EventBusSubscriber(modid = "ars_nouveau", value = Dist.CLIENT)
public final class ClientManaPrediction {

    private ClientManaPrediction() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // A non-positive interval would make the modulo below meaningless or divide by zero, so
        // prediction is off.
        if (event.phase != TickEvent.Phase.END || ClientInfo.manaRegenInterval <= 0) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91104_()) {
            return;
        }

        // Regen applies only on ticks that are a multiple of the interval and strictly after the
        // last sync. For example, interval 20 with sync at 100 first adds mana at 120.
        if (mc.f_91073_.m_46467_() % ClientInfo.manaRegenInterval != 0L || mc.f_91073_.m_46467_() <= ClientInfo.manaSyncTime) {
            return;
        }

        CapabilityRegistry.getMana(mc.f_91074_).ifPresent(mana -> {
            if (mana.getCurrentMana() < mana.getMaxMana()) {
                mana.addMana(ClientInfo.manaRegen);
            }
        });
    }
}
