// Stand-in for Forge's FMLEnvironment: the side, set by ModLoader.load.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.*;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
