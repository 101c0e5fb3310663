// Stand-in for Forge's CapabilityProvider: base of block entities and entities; gathers attached capabilities through AttachCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private List<ICapabilityProvider> providers = List.of();
    private List<Runnable> listeners = List.of();

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        providers = new ArrayList<>(event.getCapabilities().values());
        listeners = new ArrayList<>(event.getListeners());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : providers) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        listeners.forEach(Runnable::run);
    }
}
