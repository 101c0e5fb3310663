// Stand-in for Forge's CapabilityProvider: base of block entities and entities; gathers AttachCapabilitiesEvent providers.
package net.minecraftforge.common.capabilities;

import java.util.*;
import net.minecraft.core.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.*;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Collection<ICapabilityProvider> providers = List.of();
    private List<Runnable> listeners = List.of();

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        providers = event.getCapabilities().values();
        listeners = event.getListeners();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return providers.stream().map(p -> p.getCapability(cap, side)).filter(LazyOptional::isPresent).findFirst().orElse(LazyOptional.empty());
    }

    /**
     * Only runs the listeners; unlike Forge, getCapability keeps answering after this call.
     */
    public void invalidateCaps() { listeners.forEach(Runnable::run); }
}
