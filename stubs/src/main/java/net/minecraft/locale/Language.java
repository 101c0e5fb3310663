// Stand-in for Minecraft's Language: the en_us translations from each mod's lang file (a flat JSON map).
package net.minecraft.locale;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();
    private static final String STR = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern ENTRY = Pattern.compile(STR + "\\s*:\\s*" + STR);

    public static String getOrDefault(String key) { return TRANSLATIONS.getOrDefault(key, key); }

    public static void load(String namespace) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (loader != null ? loader : Language.class.getClassLoader()).getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Matcher m = ENTRY.matcher(new String(in.readAllBytes(), "UTF-8"));
            while (m.find()) TRANSLATIONS.put(unescape(m.group(1)), unescape(m.group(2)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String unescape(String s) { return s.replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\"); }
}
