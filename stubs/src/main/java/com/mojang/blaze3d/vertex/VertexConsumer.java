// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.*;
import org.joml.*;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_85969_(int packedLight);
    VertexConsumer m_5601_(float x, float y, float z);
    void m_5752_();
    /**
     * Abstract here; Minecraft's default body writes the quad's vertices.
     */
    void m_85987_(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, int light, int overlay);
}
