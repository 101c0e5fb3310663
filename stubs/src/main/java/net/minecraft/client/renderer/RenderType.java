// Stand-in for Minecraft's RenderType: a named render layer.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType TRANSLUCENT_MOVING_BLOCK = new RenderType("translucent_moving_block");

    private final String name;

    private RenderType(String name) { this.name = name; }
    public static RenderType m_110466_() { return TRANSLUCENT; }
    public static RenderType m_110469_() { return TRANSLUCENT_MOVING_BLOCK; }
    @Override public String toString() { return name; }
}
