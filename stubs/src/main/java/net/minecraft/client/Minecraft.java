// Stand-in for Minecraft's client: level, player, pause, atlas, item colours; connects to a server level in process.
package net.minecraft.client;

import java.util.function.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public boolean paused;
    private final ItemColors itemColors = new ItemColors();

    public static Minecraft m_91087_() { return INSTANCE; }
    public boolean m_91104_() { return paused; }
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) { return TextureAtlas.sprites(atlas); }
    public ItemColors getItemColors() { return itemColors; }

    /**
     * Minecraft has no such method; here it builds the client level and local player straight from
     * the given server level.
     */
    public ServerPlayer connect(ServerLevel server) {
        f_91073_ = new ClientLevel(server);
        server.sendChunks();
        ServerPlayer player = new ServerPlayer(server);
        player.hasClient = true;
        f_91074_ = new LocalPlayer(f_91073_);
        f_91073_.addPlayer(f_91074_);
        server.addNewPlayer(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null && !paused) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
