// Stand-in for Forge's mod loading: finds mods by META-INF/mods.toml, constructs them, registers their subscribers, fires the loading events.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, List<Class<?>>> mods = new LinkedHashMap<>();
        List<IEventBus> buses = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<Class<?>> classes = classes(url, loader);
                modIds(url).forEach(id -> mods.put(id, classes));
            }
            mods.keySet().forEach(ModList.get()::add);
            for (Map.Entry<String, List<Class<?>>> mod : mods.entrySet()) {
                String id = mod.getKey();
                Language.load(id);
                IEventBus modBus = new EventBus();
                buses.add(modBus);
                FMLJavaModLoadingContext.set(modBus);
                for (Class<?> c : mod.getValue()) {
                    Mod main = c.getAnnotation(Mod.class);
                    if (main != null && main.value().equals(id)) c.getDeclaredConstructor().newInstance();
                }
                for (Class<?> c : mod.getValue()) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && sub.modid().equals(id) && Arrays.asList(sub.value()).contains(dist)) {
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        fire(buses, RegisterCapabilitiesEvent::new);
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES)) {
            fire(buses, () -> new RegisterEvent(registry));
        }
        fire(buses, FMLCommonSetupEvent::new);
        if (dist.isClient()) {
            fire(buses, EntityRenderersEvent.RegisterRenderers::new);
            fire(buses, RegisterColorHandlersEvent.Item::new);
            fire(buses, FMLClientSetupEvent::new);
        }
    }

    private static void fire(List<IEventBus> buses, Supplier<Event> event) {
        buses.forEach(bus -> bus.post(event.get()));
    }

    // The modId lines of [[mods]] sections (dependency sections name other mods).
    private static List<String> modIds(URL url) throws IOException {
        List<String> ids = new ArrayList<>();
        String section = "";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().startsWith("[")) section = line.trim();
                Matcher m = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    // The classes next to the mods.toml (same directory root or jar), loaded without initializing; those that fail to load are skipped.
    private static List<Class<?>> classes(URL modsToml, ClassLoader loader) throws IOException {
        String url = modsToml.toString();
        FileSystem jar = url.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(URI.create(url.substring(4, url.indexOf("!/"))))) : null;
        Path root = jar != null ? jar.getPath("/") : Path.of(URI.create(url)).getParent().getParent();
        List<Class<?>> out = new ArrayList<>();
        try (jar; Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("-")) continue;
                try {
                    out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // left out of the build or missing a dependency
                }
            }
        }
        return out;
    }
}
