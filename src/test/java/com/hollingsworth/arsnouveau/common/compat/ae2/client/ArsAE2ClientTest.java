/*
 * Checks the AE2 client wiring once the test host has started. The source key gets its renderer,
 * and storage cells get the drive-cell model and colour handlers. The ME source jar gets its block
 * entity renderer. The renderer is then run on a real jar with a proxy standing in for the vertex
 * consumer. That proxy records every draw call, so the source cube's faces, sprite, colour, light
 * and extent can be checked at half fill and at zero.
 */
package com.hollingsworth.arsnouveau.common.compat.ae2.client;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.client.AEKeyRendering;
import appeng.api.client.StorageCellModels;
import com.hollingsworth.arsnouveau.TestHost;
import com.hollingsworth.arsnouveau.common.compat.ae2.ArsAE2;
import com.hollingsworth.arsnouveau.common.compat.ae2.MESourceJarBlockEntity;
import com.hollingsworth.arsnouveau.common.compat.ae2.SourceKeyType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class ArsAE2ClientTest {
    @Test
    void clientEventsWireKeysCellsColoursAndTheJarRenderer() {
        TestHost.start();
        assertSame(SourceRenderer.INSTANCE, AEKeyRendering.get(SourceKeyType.TYPE));
        List<Item> cells = Stream.concat(ArsAE2.getCells().stream(), ArsAE2.getPortables().stream()).toList();
        for (Item cell : cells) {
            assertEquals(ArsAE2.id("block/source_drive_cell"), StorageCellModels.model(cell));
            // Every regular and portable cell must have a colour handler. The creative cell gets
            // the cell model but no colour handler.
            assertNotNull(Minecraft.m_91087_().getItemColors().get(cell));
        }
        assertEquals(ArsAE2.id("block/source_drive_cell"), StorageCellModels.model(ArsAE2.CREATIVE_SOURCE_CELL));
        assertNull(Minecraft.m_91087_().getItemColors().get(ArsAE2.CREATIVE_SOURCE_CELL.m_5456_()));
        assertInstanceOf(MESourceJarBlockEntityRenderer.class, BlockEntityRenderers.create(ArsAE2.ME_SOURCE_JAR_ENTITY));
    }

    @Test
    void aHalfFullJarDrawsOneSourceCubeAndAnEmptyOneNothing() {
        TestHost host = TestHost.start();
        host.level().m_46597_(BlockPos.f_121853_, ArsAE2.ME_SOURCE_JAR.get().m_49966_());
        MESourceJarBlockEntity jar = (MESourceJarBlockEntity) host.level().m_7702_(BlockPos.f_121853_);
        jar.setSource(jar.getMaxSource() / 2);
        List<Object[]> drawn = new ArrayList<>();
        List<RenderType> asked = new ArrayList<>();
        // The proxy logs each method's arguments and returns itself, so chained vertex calls keep
        // working.
        VertexConsumer recorder = (VertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {VertexConsumer.class},
                (self, method, args) -> { drawn.add(args); return self; });
        // The buffer source logs each requested render type. ArrayList.add always returns true, so
        // the recorder is always handed back. The render is called with light 15 and overlay 0.
        Runnable render = () -> BlockEntityRenderers.<MESourceJarBlockEntity>create(ArsAE2.ME_SOURCE_JAR_ENTITY).m_6922_(jar, 0, new PoseStack(), type -> asked.add(type) ? recorder : null, 15, 0);
        render.run();
        assertEquals(List.of(RenderType.m_110469_()), asked);
        // Six quads make up one cube.
        assertEquals(6, drawn.size());
        float[] min = {1, 1, 1}, max = {0, 0, 0};
        for (Object[] call : drawn) {
            BakedQuad quad = (BakedQuad) call[1];
            assertSame(SourceRenderer.SOURCE.m_119204_(), quad.getSprite());
            // Arguments 2 to 6 are checked: white colour (1, 1, 1), then the light 15 and overlay
            // 0 passed to the render call.
            assertEquals(List.of(1f, 1f, 1f, 15, 0), List.of(call).subList(2, 7));
            // Four vertices are read, 5 ints apart, taking the first three ints of each as x, y, z
            // floats to find the cube's extent.
            for (int v = 0; v < 20; v += 5)
                for (int k = 0; k < 3; k++) {
                    float f = Float.intBitsToFloat(quad.getVertices()[v + k]);
                    min[k] = Math.min(min[k], f);
                    max[k] = Math.max(max[k], f);
                }
        }
        // Half full, the cube spans 4/16 to 12/16 in x and z and 2/16 to 7/16 in y.
        assertArrayEquals(new float[] {4 / 16f, 2 / 16f, 4 / 16f, 12 / 16f, 7 / 16f, 12 / 16f}, new float[] {min[0], min[1], min[2], max[0], max[1], max[2]});
        jar.setSource(0);
        drawn.clear();
        asked.clear();
        render.run();
        // An empty jar requests no render type and draws nothing.
        assertEquals(List.of(), asked);
        assertEquals(List.of(), drawn);
    }
}
