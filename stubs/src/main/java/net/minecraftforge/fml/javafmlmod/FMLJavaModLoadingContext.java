// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being made.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.*;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }
    public static FMLJavaModLoadingContext get() { return current; }
    public static void set(IEventBus modBus) { current = new FMLJavaModLoadingContext(modBus); }
    public IEventBus getModEventBus() { return modBus; }
}
