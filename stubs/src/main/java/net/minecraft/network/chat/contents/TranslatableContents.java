// Stand-in for Minecraft's TranslatableContents: a key and its format arguments.
package net.minecraft.network.chat.contents;

import java.util.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    @Override
    public String resolve() {
        String pattern = Language.getOrDefault(key);
        try {
            // String.format takes %d too, while Minecraft accepts only %s, %n$s and %%.
            return args.length == 0 ? pattern : String.format(Locale.ROOT, pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
