// Stand-in for Forge's NetworkEvent: Context is what a packet handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        // Runs the work now: everything happens on one thread here.
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        // The sending player; only client receptions exist here, so none.
        public ServerPlayer getSender() {
            return null;
        }
    }
}
