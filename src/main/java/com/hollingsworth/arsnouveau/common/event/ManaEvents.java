/*
 * Server handlers for player mana. On login, the player's current and maximum mana are sent to
 * that player's client along with ManaCap.REGEN and ManaCap.REGEN_INTERVAL. On a server level's
 * END tick whose m_46467_() is a multiple of REGEN_INTERVAL, every player in that level gets
 * REGEN, so the client can repeat the same additions.
 */
package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.common.network.Networking;
import com.hollingsworth.arsnouveau.common.network.PacketSyncMana;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/** Server-side mana: synced to a player when it joins, regenerated on the interval the client predicts. */
@Mod.EventBusSubscriber(modid = "ars_nouveau")
public final class ManaEvents {

    private ManaEvents() {
    }

    @SubscribeEvent
    public static void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CapabilityRegistry.getMana(player).ifPresent(mana -> Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new PacketSyncMana(mana.getCurrentMana(), mana.getMaxMana(), ManaCap.REGEN, ManaCap.REGEN_INTERVAL)));
        }
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // Checking END gives one add per qualifying tick, since the event fires in both phases;
        // REGEN_INTERVAL must not be zero or the remainder throws. With 20, times 0, 20 and 40 add
        // mana, while 19 and 21 do not.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level && level.m_46467_() % ManaCap.REGEN_INTERVAL == 0) {
            for (ServerPlayer player : level.m_6907_()) {
                // ifPresent skips any player without the mana capability.
                CapabilityRegistry.getMana(player).ifPresent(mana -> mana.addMana(ManaCap.REGEN));
            }
        }
    }
}
