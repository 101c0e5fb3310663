// Stand-in for Forge's @AutoRegisterCapability (no effect here: capabilities exist on first use).
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegisterCapability {
}
