// Stand-in for AE2's CubeBuilder: bakes the six faces of a box given in pixels into quads of one sprite.
package appeng.client.render.cablebus;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class CubeBuilder {
    private final List<BakedQuad> output = new ArrayList<>();
    private TextureAtlasSprite texture;

    public void setTexture(TextureAtlasSprite texture) { this.texture = texture; }

    /** Per face four vertices going round it, each x, y, z (block units) and u, v as float bits. */
    public void addCube(float x1, float y1, float z1, float x2, float y2, float z2) {
        float[] lo = {x1, y1, z1}, hi = {x2, y2, z2};
        for (Direction d : Direction.values()) {
            int a = d.m_122434_().ordinal(), b = (a + 1) % 3, c = (a + 2) % 3;
            int[] data = new int[20];
            for (int i = 0; i < 4; i++) {
                float[] p = new float[3];
                p[a] = (d.ordinal() % 2 == 1 ? hi : lo)[a];
                p[b] = (i == 1 || i == 2 ? hi : lo)[b];
                p[c] = (i < 2 ? lo : hi)[c];
                for (int k = 0; k < 3; k++) data[i * 5 + k] = Float.floatToIntBits(p[k] / 16);
                data[i * 5 + 3] = Float.floatToIntBits(texture.m_118367_(p[b]));
                data[i * 5 + 4] = Float.floatToIntBits(texture.m_118393_(p[c]));
            }
            output.add(new BakedQuad(data, -1, d, texture));
        }
    }

    public List<BakedQuad> getOutput() { return output; }
}
