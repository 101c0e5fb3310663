// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {}
        public <T> Builder m_287289_(LootContextParam<T> param, T value) { params.put(param, value); return this; }
        /**
         * Gives null for an unset parameter, where Minecraft's getParameter throws.
         */
        @SuppressWarnings("unchecked") public <T> T m_287159_(LootContextParam<T> param) { return (T) params.get(param); }
    }
}
