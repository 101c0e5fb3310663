// Stand-in for Forge's NetworkEvent: Context runs work at once, on one thread.
package net.minecraftforge.network;

import net.minecraft.server.level.*;
import net.minecraftforge.eventbus.api.*;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;

        public Context(NetworkDirection direction) { this.direction = direction; }
        public NetworkDirection getDirection() { return direction; }
        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean handled) {}
        public ServerPlayer getSender() { return null; }
    }
}
