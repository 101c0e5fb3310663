// Stand-in for Minecraft's Component: getString is the shown text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public interface Component {
    String getString();
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key)); }
}
