// Stand-in for Minecraft's ClientLevel: the client's view of a server level; keeps the particles and client entities added to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public final List<Particle> particles = new ArrayList<>();
    private final Map<Integer, Entity> byId = new LinkedHashMap<>();
    private final List<LocalPlayer> players = new ArrayList<>();

    /** A client level that views the given server level: block changes and update tags arrive from there. */
    public ClientLevel(ServerLevel server) {
        super(true);
        this.gameTime = server.m_46467_();
        server.client = this;
    }

    @Override
    public List<LocalPlayer> m_6907_() { return players; }

    public void addPlayer(LocalPlayer player) {
        players.add(player);
        m_104627_(player.m_19879_(), player);
    }

    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        byId.put(id, entity);
        entities.add(entity);
    }

    public Entity m_6815_(int id) { return byId.get(id); }

    public Iterable<Entity> m_104735_() { return entities(); }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        byId.remove(entity.m_19879_(), entity);
    }

    @Override
    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, dx, dy, dz));
    }
}
