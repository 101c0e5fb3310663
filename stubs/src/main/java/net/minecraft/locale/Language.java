// Stand-in for Minecraft's Language: the en_us translations loaded from each mod's lang file.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private Language() {
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }

    /** Loads classpath resource assets/<namespace>/lang/en_us.json (a flat string map), if present. */
    public static void load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = (loader != null ? loader : Language.class.getClassLoader()).getResourceAsStream(path)) {
            if (in != null) new Parser(new String(in.readAllBytes(), StandardCharsets.UTF_8)).object(TRANSLATIONS);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        void object(Map<String, String> out) {
            expect('{');
            if (peek() == '}') {
                i++;
                return;
            }
            do {
                String key = string();
                expect(':');
                out.put(key, string());
            } while (next() == ',');
            if (s.charAt(i - 1) != '}') throw error();
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                c = s.charAt(i++);
                switch (c) {
                    case 'n' -> sb.append('\n');
                    case 't' -> sb.append('\t');
                    case 'r' -> sb.append('\r');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> {
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> sb.append(c); // \" \\ \/
                }
            }
            return sb.toString();
        }

        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) throw error();
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad lang JSON at " + i);
        }
    }
}
