// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283889_ = new MapColor(24);
    public final int id;

    private MapColor(int id) { this.id = id; }
}
