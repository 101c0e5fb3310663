/*
 * Carries a player's mana, maximum, regeneration amount and interval from server to client, with
 * encode and decode moving the four fields in declaration order. handle queues work on the client
 * thread: it sets the local player's maximum and then current mana, and stores the regen values
 * and the current level time in ClientInfo as the base for prediction.
 */
package com.hollingsworth.arsnouveau.common.network;

import com.hollingsworth.arsnouveau.client.ClientInfo;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Syncs a player's mana, maximum and regeneration to that player's client. */
public record PacketSyncMana(double mana, int maxMana, double regen, int interval) {

    public static void encode(PacketSyncMana msg, FriendlyByteBuf buf) {
        // decode reads in this same order; doubles and ints differ in width, so a swapped pair
        // would misread every later field.
        buf.writeDouble(msg.mana);
        buf.m_130130_(msg.maxMana);
        buf.writeDouble(msg.regen);
        buf.m_130130_(msg.interval);
    }

    public static PacketSyncMana decode(FriendlyByteBuf buf) {
        return new PacketSyncMana(buf.readDouble(), buf.m_130242_(), buf.readDouble(), buf.m_130242_());
    }

    public static void handle(PacketSyncMana msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // A packet that arrives before the local player and level exist is dropped, not
            // retried.
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                return;
            }
            CapabilityRegistry.getMana(mc.f_91074_).ifPresent(cap -> {
                cap.setMaxMana(msg.maxMana);
                cap.setMana(msg.mana);
            });
            ClientInfo.manaRegen = msg.regen;
            ClientInfo.manaRegenInterval = msg.interval;
            ClientInfo.manaSyncTime = mc.f_91073_.m_46467_();
        });
        // This is set outside the queued work, so the packet counts as handled even if that work
        // returns early.
        ctx.get().setPacketHandled(true);
    }
}
