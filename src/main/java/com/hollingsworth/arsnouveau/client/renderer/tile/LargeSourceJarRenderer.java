package com.hollingsworth.arsnouveau.client.renderer.tile;

import com.hollingsworth.arsnouveau.common.block.LargeSourceJar;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Matrix4f;

/**
 * Renders the fluid of a {@link LargeSourceJarTile}: four side walls and, for short fills, a top face,
 * using the {@code ars_nouveau:block/mana_still} sprite tiled per 16 px. Only the core tile draws;
 * the fill height follows {@link LargeSourceJarTile#getShownSegment()}.
 */
public class LargeSourceJarRenderer implements BlockEntityRenderer<LargeSourceJarTile> {
    private static final ResourceLocation FLUID = new ResourceLocation("ars_nouveau", "block/mana_still");

    // Horizontal fluid bounds in pixels, relative to the core origin.
    private static final int MIN = -6, MAX = 22;

    public LargeSourceJarRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(LargeSourceJarTile tile, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        if (!tile.isCore()) return;
        // When the shown index is 0, the fluid starts 6 px up, and a segment at or below that has
        // no visible height.
        int seg = tile.getShownSegment(), yOff = tile.getShownIndex() == 0 ? LargeSourceJar.BASE_PIXELS : 0;
        if (seg <= yOff) return;

        // Fill height in pixels, shifted 16 px down from the core origin.
        int yMin = yOff - 16, yMax = seg - 16;
        // Example: seg 40 with index 0 gives yOff 6, so the walls run from y -10 to 24 px.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(FLUID);
        VertexConsumer buf = buffers.m_6299_(RenderType.m_110466_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Side walls, tiled per 16 px horizontally and vertically.
        for (int xa = MIN; xa < MAX; xa += 16) {
            int xb = Math.min(MAX, xa + 16);
            for (int ya = yMin; ya < yMax; ya += 16) {
                int yb = Math.min(yMax, ya + 16);
                // The u span equals the tile's width, so a partial tile is cropped rather than
                // stretched.
                float u0 = sprite.m_118367_(0), u1 = sprite.m_118367_(xb - xa);
                // A short tile samples the bottom of the sprite. For example, 12 px of height uses
                // v from 4 to 16.
                float v0 = sprite.m_118393_(16 - (yb - ya)), v1 = sprite.m_118393_(16);
                quad(buf, pose, light, u0, v0, u1, v1, 0, 0, -1, xa, ya, MIN, xa, yb, MIN, xb, yb, MIN, xb, ya, MIN); // -z
                quad(buf, pose, light, u0, v0, u1, v1, 0, 0, 1, xb, ya, MAX, xb, yb, MAX, xa, yb, MAX, xa, ya, MAX); // +z
                quad(buf, pose, light, u0, v0, u1, v1, -1, 0, 0, MIN, ya, xb, MIN, yb, xb, MIN, yb, xa, MIN, ya, xa); // -x
                quad(buf, pose, light, u0, v0, u1, v1, 1, 0, 0, MAX, ya, xa, MAX, yb, xa, MAX, yb, xb, MAX, ya, xb); // +x
            }
            // Top face only when the shown segment is below 48.
            if (seg < LargeSourceJarTile.SEGMENT_PIXELS) {
                for (int za = MIN; za < MAX; za += 16) {
                    int zb = Math.min(MAX, za + 16);
                    float u0 = sprite.m_118367_(0), u1 = sprite.m_118367_(xb - xa);
                    float v0 = sprite.m_118393_(0), v1 = sprite.m_118393_(zb - za);
                    quad(buf, pose, light, u0, v0, u1, v1, 0, 1, 0, xa, yMax, za, xa, yMax, zb, xb, yMax, zb, xb, yMax, za); // +y
                }
            }
        }
    }

    // Emits four corners in order; the first and last take v1, the middle two v0.
    private static void quad(VertexConsumer buf, Matrix4f pose, int light,
                             float u0, float v0, float u1, float v1, float nx, float ny, float nz,
                             float x1, float y1, float z1, float x2, float y2, float z2,
                             float x3, float y3, float z3, float x4, float y4, float z4) {
        vertex(buf, pose, x1, y1, z1, u0, v1, light, nx, ny, nz);
        vertex(buf, pose, x2, y2, z2, u0, v0, light, nx, ny, nz);
        vertex(buf, pose, x3, y3, z3, u1, v0, light, nx, ny, nz);
        vertex(buf, pose, x4, y4, z4, u1, v1, light, nx, ny, nz);
    }

    private static void vertex(VertexConsumer buf, Matrix4f pose, float x, float y, float z, float u, float v,
                               int light, float nx, float ny, float nz) {
        // Coordinates are in pixels and divided by 16 into block units.
        buf.m_252986_(pose, x / 16, y / 16, z / 16).m_6122_(255, 255, 255, 255).m_7421_(u, v)
                .m_85969_(light).m_5601_(nx, ny, nz).m_5752_();
    }

    // Always: the fluid extends beyond the jar block's own bounds.
    @Override
    public boolean m_5932_(LargeSourceJarTile tile) {
        return true;
    }
}
