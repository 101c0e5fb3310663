// Stand-in for Minecraft's client: its level, player, pause flag, block atlas and item colours; connects to a server level in process.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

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

    /** Joins the given server level: a client level and local player here, a server player there. */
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

    /** One client tick: the level ticks unless paused, and ClientTickEvent START and END are posted. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null && !paused) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
