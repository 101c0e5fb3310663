// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

/**
 * Holds only the place sound; the game's SoundType has five.
 */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, new SoundEvent("block.stone.place"));
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, new SoundEvent("block.glass.place"));
    private final float volume, pitch;
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, SoundEvent placeSound) { this.volume = volume; this.pitch = pitch; this.placeSound = placeSound; }
    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
    public SoundEvent m_56777_() { return placeSound; }
}
