// Stand-in for Forge's mod loading: finds mods by META-INF/mods.toml, constructs them, registers subscribers, fires events.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.locale.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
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
                    // A subscriber left with the default empty modid never matches here and so is
                    // never registered, unlike Forge, which uses the id of the mod that owns the
                    // class.
                    if (sub != null && sub.modid().equals(id) && Arrays.asList(sub.value()).contains(dist))
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        fire(buses, RegisterCapabilitiesEvent::new);
        // Only these four registries get a RegisterEvent here, in this order, whereas Forge posts
        // one for every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES))
            fire(buses, () -> new RegisterEvent(registry));
        if (dist.isClient()) {
            fire(buses, EntityRenderersEvent.RegisterRenderers::new);
            fire(buses, RegisterColorHandlersEvent.Item::new);
            fire(buses, FMLClientSetupEvent::new);
        }
    }

    private static void fire(List<IEventBus> buses, Supplier<Event> event) { buses.forEach(bus -> bus.post(event.get())); }

    private static List<String> modIds(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return Arrays.stream(("\n" + new String(in.readAllBytes(), "UTF-8")).split("\n\\s*\\[")).filter(s -> s.startsWith("[mods]]")).map(MOD_ID::matcher).filter(Matcher::find).map(m -> m.group(1)).toList();
        }
    }

    private static List<Class<?>> classes(URL modsToml, ClassLoader loader) throws IOException {
        String url = modsToml.toString();
        FileSystem jar = url.startsWith("jar:") ? FileSystems.newFileSystem(Path.of(URI.create(url.substring(4, url.indexOf("!/"))))) : null;
        Path root = jar != null ? jar.getPath("/") : Path.of(URI.create(url)).getParent().getParent();
        List<Class<?>> out = new ArrayList<>();
        try (jar; Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class") && !name.contains("-")) try {
                    out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                } catch (ClassNotFoundException | LinkageError e) { /* left out of the build or missing a dependency */ }
            }
        }
        return out;
    }
}
