// Stand-in for Minecraft's MutableComponent (styles are not kept).
package net.minecraft.network.chat;

import net.minecraft.*;

public class MutableComponent implements Component {
    private final ComponentContents contents;

    public MutableComponent(ComponentContents contents) { this.contents = contents; }
    public MutableComponent m_130940_(ChatFormatting format) { return this; }
    @Override public String getString() { return contents.resolve(); }
    /**
     * Minecraft's toString is a debug dump, not the shown text.
     */
    @Override public String toString() { return getString(); }
}
