package com.hollingsworth.arsnouveau.common.mixin;

import com.hollingsworth.arsnouveau.api.source.SourceTileIndex;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps {@link SourceTileIndex} in sync by watching the chunk's block-entity map: additions,
 * replacements, removals and clearing of all block entities.
 */
@Mixin(LevelChunk.class)
public abstract class LevelChunkMixin {

    @WrapOperation(method = "setBlockEntity",
            at = @At(value = "INVOKE", target = "Ljava/util/Map;put(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object ars$indexAdded(Map<Object, Object> map, Object pos, Object value, Operation<Object> original) {
        // Map.put returns the previous entry at this position, or null.
        Object old = original.call(map, pos, value);
        // Re-binding the same instance must not be counted as a second addition.
        if (old == value) {
            return old; // re-bind of the same instance changes nothing
        }
        // A block entity overwritten in place never goes through removeBlockEntity, so it is
        // unregistered here. The old entry is removed before the new one is added.
        if (old instanceof BlockEntity replaced) {
            SourceTileIndex.onRemoved(replaced); // replaced without a remove call
        }
        SourceTileIndex.onAdded((BlockEntity) value);
        return old;
    }

    @WrapOperation(method = "removeBlockEntity",
            at = @At(value = "INVOKE", target = "Ljava/util/Map;remove(Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object ars$indexRemoved(Map<Object, Object> map, Object pos, Operation<Object> original) {
        // When nothing was stored at the position, remove returns null and the index is left
        // alone.
        Object old = original.call(map, pos);
        if (old instanceof BlockEntity removed) {
            SourceTileIndex.onRemoved(removed);
        }
        return old;
    }

    /**
     * Injected at HEAD so the entries are still present to be unregistered. After the clear there
     * would be nothing left to iterate.
     */
    @Inject(method = "clearAllBlockEntities", at = @At("HEAD"))
    private void ars$indexCleared(CallbackInfo ci) {
        // All block entities are about to be cleared: unregister each one first.
        for (BlockEntity be : ((LevelChunk) (Object) this).m_62954_().values()) {
            SourceTileIndex.onRemoved(be);
        }
    }
}
