// Stand-in for Minecraft's TranslatableContents: a translation key and its format arguments.
package net.minecraft.network.chat.contents;

import java.util.IllegalFormatException;
import java.util.Locale;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() { return key; }
    public Object[] m_237523_() { return args; }

    /** The translated pattern with %s / %1$s filled in; the bare pattern if it does not format. */
    @Override
    public String resolve() {
        String pattern = Language.getOrDefault(key);
        if (args.length == 0) return pattern;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
