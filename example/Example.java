// The example: does the host's part (boots the mod, makes a server level, a client level and a player), then plays.
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.hollingsworth.arsnouveau.common.network.ClientFx;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Runs the mod's own code against one server level, one client and one player, printing each
 * result; the numbered steps below run in order, and each step reads state left by the step
 * before.
 */
public class Example {
    public static void main(String[] args) {
        // Loading comes first, since the registry objects read later through get() are only filled
        // once the mod is loaded.
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer player = client.connect(level);
        player.m_6034_(20, 0, 20);
        // Puts a plain block at BlockPos.f_121853_; the first use call below clicks the UP face of
        // that same position.
        level.m_46597_(BlockPos.f_121853_, new Block(BlockBehaviour.Properties.m_284310_()).m_49966_());

        // One stack of two jar items is shared by both use calls.
        ItemStack jars = new ItemStack(BlockRegistry.LARGE_SOURCE_JAR_ITEM.get(), 2);
        System.out.println("place a jar on the ground: " + use(level, player, jars, BlockPos.f_121853_));
        System.out.println("stack a second on its top: " + use(level, player, jars, new BlockPos(1, 3, 0)));
        BlockPos lower = new BlockPos(0, 2, 0), upper = new BlockPos(0, 5, 0);
        // The tile at lower is cast to LargeSourceJarTile, so a different tile at that position
        // would throw ClassCastException.
        LargeSourceJarTile core = (LargeSourceJarTile) level.m_7702_(lower);
        System.out.println("add 1500000 source: the column holds " + core.addSourceLong(1_500_000));
        // Alternates level.tick() and client.tick() ten times before anything below reads the
        // client's copies of the tiles through client.f_91073_.
        for (int i = 0; i < 10; i++) {
            level.tick();
            client.tick();
        }

        List<Component> tooltip = new ArrayList<>();
        // One list collects the item's lines first and then the lines from core.getTooltip, and
        // all of them are printed in that order.
        BlockRegistry.LARGE_SOURCE_JAR_ITEM.get().m_7373_(new ItemStack(BlockRegistry.LARGE_SOURCE_JAR_ITEM.get()), level, tooltip, TooltipFlag.f_256752_);
        core.getTooltip(tooltip);
        tooltip.forEach(line -> System.out.println("tooltip: " + line.getString()));
        // Reads the client-side tiles at both lower and upper and prints each one's amounts.
        for (BlockPos pos : List.of(lower, upper)) {
            LargeSourceJarTile shown = (LargeSourceJarTile) client.f_91073_.m_7702_(pos);
            System.out.printf("client core at %s: %d of %d, unit %d, fill %d px%n", pos, shown.getSourceLong(), shown.getMaxSourceLong(),
                    shown.getShownIndex(), shown.getShownSegment());
        }

        // The upper jar is destroyed through the player, and every ItemEntity then in the level is
        // printed with its m_32055_ value.
        player.destroyBlock(upper);
        level.entities().stream().filter(e -> e instanceof ItemEntity)
                .forEach(e -> System.out.println("the upper jar drops: " + ((ItemEntity) e).m_32055_()));

        // Sends an orb of 20 at lower from the server level, then prints the size and first entry
        // of the client level's particle list.
        ClientFx.orb(level, new ParticleColor(255, 50, 255), lower, 20);
        System.out.println("an orb reaches the client: " + client.f_91073_.particles.size() + " particles, first " + client.f_91073_.particles.get(0));
    }

    /**
     * Builds a UseOnContext for the main hand that hits the UP face at Vec3.m_82512_(pos), calls
     * the stack's item m_6225_ on it and returns the result's toString.
     */
    static String use(ServerLevel level, ServerPlayer player, ItemStack stack, BlockPos pos) {
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false))).toString();
    }
}
