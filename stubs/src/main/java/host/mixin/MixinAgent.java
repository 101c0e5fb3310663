// Stand-in for the host's (ModLauncher/Forge) mixin bootstrap: a -javaagent applying mixin configs at class load.
package host.mixin;

import java.lang.instrument.*;
import java.util.*;
import java.security.*;
import com.llamalad7.mixinextras.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.mixin.transformer.throwables.IllegalClassLoadError;
import org.spongepowered.asm.service.*;

public final class MixinAgent {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/mixinextras/", "org/objectweb/asm/", "host/mixin/");

    public static void premain(String args, Instrumentation inst) {
        System.setProperty("mixin.service", HostMixinService.class.getName());
        MixinBootstrap.init();
        for (String config : args == null ? new String[0] : args.split(",")) if (!config.isBlank()) Mixins.addConfiguration(config.trim());
        HostMixinService service = (HostMixinService) MixinService.getService();
        IMixinTransformer transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        // Fixed to CLIENT here, whereas a Forge host sets the side by whether it launches a client
        // or a dedicated server.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || SKIPPED.stream().anyMatch(name::startsWith)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (IllegalClassLoadError e) {
                    return null; // a mixin class itself, loaded plain by the mod loader's class scan
                } catch (Throwable t) {
                    // the JVM would drop this silently and load the class unwoven
                    System.err.println("[mixin agent] failed to transform " + name + ": " + t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
