// Stand-in for AE2's AEKeyRendering: the render handler registered per key type.
package appeng.api.client;

import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AEKeyRendering {
    private static final Map<AEKeyType, IAEKeyRenderHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    public static <T extends AEKey> void register(AEKeyType type, Class<T> keyClass, IAEKeyRenderHandler<T> handler) { HANDLERS.put(type, handler); }

    public static IAEKeyRenderHandler<?> get(AEKeyType type) { return HANDLERS.get(type); }
}
