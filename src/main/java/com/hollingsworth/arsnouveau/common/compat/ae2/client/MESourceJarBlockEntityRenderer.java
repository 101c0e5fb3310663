/*
 * Draws the source inside an ME source jar. Each frame it turns the jar's stored source into a
 * fraction and clamps it. It then builds one textured box whose top rises with that fraction and
 * sends the box's quads to the buffer at the block's own light.
 */
package com.hollingsworth.arsnouveau.common.compat.ae2.client;

import appeng.client.render.cablebus.CubeBuilder;

import com.hollingsworth.arsnouveau.common.compat.ae2.MESourceJarBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the jar's fill level as a source-textured cube built with AE2's {@link CubeBuilder}.
 */
public class MESourceJarBlockEntityRenderer implements BlockEntityRenderer<MESourceJarBlockEntity> {

    // Required by the renderer-provider constructor; no context is needed.
    public MESourceJarBlockEntityRenderer(BlockEntityRendererProvider.Context ignored) {
    }

    @Override
    public void m_6922_(@NotNull MESourceJarBlockEntity jar, float partialTicks,
                        @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffers,
                        int light, int overlay) {
        // An empty jar gives 0 and returns here, before any buffer is fetched.
        float amount = (float) jar.getSource() / jar.getMaxSource();
        if (amount <= 0f) {
            return;
        }

        VertexConsumer vertexConsumer = buffers.m_6299_(RenderType.m_110469_());
        // The clamp keeps a jar holding more than its maximum from drawing above the jar's top.
        float fill = Mth.m_14036_(amount, 0f, 1f);
        // Map the fill fraction onto the visible height range of the jar.
        float fillHeight = Mth.m_14179_(fill, 0.125f, 0.75f);

        CubeBuilder builder = new CubeBuilder();
        builder.setTexture(SourceRenderer.SOURCE.m_119204_());

        // Units are sixteenths of a block: x and z span 4 to 12, and y runs from 2 up to
        // fillHeight*16. A half-full jar gives 0.4375*16 = 7, while a nearly empty one gives a box
        // of almost zero height.
        builder.addCube(4f, 2f, 4f,
                12f, fillHeight * 16f, 12f);

        for (BakedQuad bakedQuad : builder.getOutput()) {
            // Color factors of 1 keep the texture's own colors.
            vertexConsumer.m_85987_(poseStack.m_85850_(), bakedQuad,
                    1f, 1f, 1f, light, overlay);
        }
    }
}
