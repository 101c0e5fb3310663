// Stand-in for Minecraft's ClientLevel: the client's view of a server level; keeps its particles and client entities.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public final List<Particle> particles = new ArrayList<>();
    private final Map<Integer, Entity> byId = new LinkedHashMap<>();
    private final List<LocalPlayer> players = new ArrayList<>();

    public ClientLevel(ServerLevel server) { super(true); gameTime = server.m_46467_(); server.client = this; }
    public List<LocalPlayer> m_6907_() { return players; }
    public void addPlayer(LocalPlayer player) { players.add(player); m_104627_(player.m_19879_(), player); }
    public void m_104627_(int id, Entity entity) { entity.m_20234_(id); byId.put(id, entity); entities.add(entity); }
    public Entity m_6815_(int id) { return byId.get(id); }
    public Iterable<Entity> m_104735_() { return entities(); }
    @Override public void removeEntity(Entity entity) { super.removeEntity(entity); byId.remove(entity.m_19879_(), entity); }

    /**
     * Only records the particle in the particles list; Minecraft's ClientLevel passes it to the
     * level renderer to spawn.
     */
    @Override
    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, dx, dy, dz));
    }
}
