/*
 * Renders the large jar's client tile into a recording proxy VertexConsumer and checks what is
 * drawn. A half-full unit gives vertex heights and upward normals, a full two-unit jar gives only
 * walls, and an empty core or a non-core tile asks for no buffer at all.
 */
package com.hollingsworth.arsnouveau.client.renderer.tile;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.common.block.LargeSourceJarTest;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class LargeSourceJarRendererTest {
    /** Vertex y values (px) and upward normals drawn for the client tile at pos; null when no buffer was asked for. */
    static List<Float> render(BlockPos pos, int[] upNormals) {
        List<Float> ys = new ArrayList<>();
        boolean[] asked = {false};
        // Each call returns the proxy, so chained calls keep going; calls other than the two
        // checked are ignored.
        VertexConsumer recorder = (VertexConsumer) Proxy.newProxyInstance(VertexConsumer.class.getClassLoader(), new Class<?>[]{VertexConsumer.class}, (proxy, m, a) -> {
            // a[2] is in block units, and × 16 gives pixels, so 0.375 becomes 6.
            if (m.getName().equals("m_252986_")) ys.add((Float) a[2] * 16);
            // Unboxed and compared with 1 exactly, so only straight-up normals count.
            if (m.getName().equals("m_5601_") && (Float) a[1] == 1) upNormals[0]++;
            return proxy;
        });
        BlockEntityRenderer<LargeSourceJarTile> renderer = BlockEntityRenderers.create(BlockRegistry.LARGE_SOURCE_JAR_TILE.get());
        renderer.m_6922_((LargeSourceJarTile) Minecraft.m_91087_().f_91073_.m_7702_(pos), 0, new PoseStack(), type -> {
            asked[0] = true;
            return recorder;
        }, 0, 0);
        return asked[0] ? ys : null;
    }

    @Test
    void aPartFullUnitDrawsWallsFromItsBaseAndATopFace() {
        TestHost host = LargeSourceJarTest.oneJar();
        ((LargeSourceJarTile) host.level().m_7702_(LargeSourceJarTest.CORE)).setSourceLong(LargeSourceJarTile.UNIT_CAPACITY / 2);
        host.tick(10);
        int[] up = {0};
        List<Float> ys = render(LargeSourceJarTest.CORE, up);
        // Two 16 px columns per side, one 16 px row from 6 px above the unit's bottom to segment 22.
        assertEquals(48, ys.size());
        // y is relative to the core tile; the unit's bottom is at -16, so 6 px above it is -10.
        assertEquals(-10f, ys.stream().min(Float::compare).get());
        // 22 px above that bottom is 6.
        assertEquals(22 - 16f, ys.stream().max(Float::compare).get());
        assertEquals(16, up[0]);
    }

    @Test
    void aFullUnitHasNoTopFaceAndEmptyOrNonCoreTilesDrawNothing() {
        TestHost host = LargeSourceJarTest.twoJars();
        int[] up = {0};
        // No source is set yet, so the core draws nothing; (1,1,1) is the non-core case in the
        // test's name.
        assertNull(render(LargeSourceJarTest.CORE, up));
        assertNull(render(new BlockPos(1, 1, 1), up));
        ((LargeSourceJarTile) host.level().m_7702_(LargeSourceJarTest.CORE)).setSourceLong(2 * LargeSourceJarTile.UNIT_CAPACITY);
        host.tick(10);
        List<Float> ys = render(LargeSourceJarTest.CORE, up);
        // A full jar's highest vertex is 32 px. up, still 0 from the calls above, stays 0, so no
        // top face is drawn.
        assertEquals(32f, ys.stream().max(Float::compare).get());
        assertEquals(0, up[0]);
    }
}
