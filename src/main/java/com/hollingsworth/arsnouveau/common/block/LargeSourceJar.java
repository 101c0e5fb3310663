/*
 * Builds one large jar out of a 3x3x3 block of states, where each state records its offset from
 * the central core part. Only the core drops an item and, on the server, gets a ticker. Breaking
 * any other part breaks the core, and removing the core clears every part whose offsets point back
 * to it. A top or bottom part sets JOINED when an aligned part of another jar sits directly
 * against it. Collision shapes for every part and JOINED pairing are built once into a static
 * table and looked up by state.
 */
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.common.block.tile.LargeSourceJarTile;
import com.hollingsworth.arsnouveau.common.block.tile.SourceJarSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LargeSourceJar extends ModBlock implements EntityBlock, SourceJarSpec.Holder {

    /**
     * Each axis runs 0 to 2, and 1 is the middle, so the state (1,1,1) is the core.
     */
    public static final IntegerProperty PART_X = IntegerProperty.m_61631_("part_x", 0, 2);
    public static final IntegerProperty PART_Y = IntegerProperty.m_61631_("part_y", 0, 2);
    public static final IntegerProperty PART_Z = IntegerProperty.m_61631_("part_z", 0, 2);
    public static final BooleanProperty JOINED = BooleanProperty.m_61465_("joined");

    /**
     * Height of the base plate on an unjoined bottom part; corner pillars on that part start at
     * this height.
     */
    public static final int BASE_PIXELS = 6;
    public static final int TOP_PIXELS = 9;

    // One cached shape per part position (3x3x3) and joined flag.
    private static final VoxelShape[] SHAPES = new VoxelShape[27 * 2];

    static {
        // Fills all 54 slots (27 positions times 2 JOINED values) at class load, so the shape
        // lookup never builds a shape at runtime.
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 3; y++)
                for (int z = 0; z < 3; z++)
                    for (int joined = 0; joined < 2; joined++)
                        SHAPES[shapeIndex(x, y, z, joined == 1)] = partShape(x, y, z, joined == 1);
    }

    /**
     * Creates the block entity for every part, so a subclass can supply a different
     * LargeSourceJarTile type.
     */
    private final BiFunction<BlockPos, BlockState, ? extends LargeSourceJarTile> tileFactory;

    public LargeSourceJar(BlockBehaviour.Properties properties, BiFunction<BlockPos, BlockState, ? extends LargeSourceJarTile> tileFactory) {
        super(properties);
        this.tileFactory = tileFactory;
        // The default state is the core with JOINED false; partState builds the other positions
        // from it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART_X, 1).m_61124_(PART_Y, 1).m_61124_(PART_Z, 1).m_61124_(JOINED, false));
    }

    public LargeSourceJar() {
        this(defaultJarProperties(), LargeSourceJarTile::new);
    }

    @Override
    public SourceJarSpec jarSpec() {
        return SourceJarSpec.LARGE;
    }

    /**
     * PushReaction.BLOCK stops pistons from moving single parts, which would split a jar from its
     * core.
     */
    public static BlockBehaviour.Properties defaultJarProperties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56744_)
                .m_60913_(2.0F, 6.0F)
                .m_284180_(MapColor.f_283889_)
                .m_60955_()
                .m_278166_(PushReaction.BLOCK)
                .m_60971_((state, level, pos) -> false)
                .m_60960_((state, level, pos) -> false);
    }

    public static boolean isCore(BlockState state) {
        return state.m_61143_(PART_X) == 1 && state.m_61143_(PART_Y) == 1 && state.m_61143_(PART_Z) == 1;
    }

    /**
     * Adds the offset from this part to the middle. For example, part (0,2,1) at P gives P plus
     * (1,-1,0).
     */
    public static BlockPos corePos(BlockState state, BlockPos pos) {
        return pos.m_7918_(1 - state.m_61143_(PART_X), 1 - state.m_61143_(PART_Y), 1 - state.m_61143_(PART_Z));
    }

    /**
     * Packs the position and flag into 0..53. For example, (2,1,0,true) gives ((6+1)*3+0)*2+1 =
     * 43, and (2,2,2,true) gives the top index 53.
     */
    private static int shapeIndex(int x, int y, int z, boolean joined) {
        return ((x * 3 + y) * 3 + z) * 2 + (joined ? 1 : 0);
    }

    // Boxes are given in pixels across the whole 3x3 footprint and clipped to this part's column.
    private static VoxelShape partShape(int px, int py, int pz, boolean joined) {
        List<int[]> walls = new ArrayList<>();
        // A joined bottom part rests on another jar, so it loses the base plate and ribs. A joined
        // top part loses the neck and rim.
        boolean ground = py == 0 && !joined;
        boolean top = py == 2 && !joined;
        if (ground) {
            // Base plate, body and cross-shaped ribs.
            walls.add(new int[]{6, 0, 6, 42, 6, 42});
            walls.add(new int[]{9, 6, 9, 39, 16, 39});
            walls.add(new int[]{12, 6, 6, 36, 15, 42});
            walls.add(new int[]{6, 6, 12, 42, 15, 36});
        } else if (top) {
            // Body, a narrower neck band and the rim.
            walls.add(new int[]{9, 0, 9, 39, 7, 39});
            walls.add(new int[]{12, 7, 12, 36, 10, 36});
            walls.add(new int[]{9, 10, 9, 39, 16, 39});
        } else {
            // Straight body.
            walls.add(new int[]{9, 0, 9, 39, 16, 39});
            // Reaching here with py 0 means the bottom part is joined, so only stacked jars get
            // the collar.
            if (py == 0) {
                // Low collar where this jar sits on another one.
                walls.add(new int[]{8, 0, 11, 40, 3, 37});
                walls.add(new int[]{11, 0, 8, 37, 3, 40});
            }
        }
        // Corner pillars.
        int postBottom = ground ? BASE_PIXELS : 0;
        for (int xs : new int[]{7, 37}) {
            for (int zs : new int[]{7, 37}) {
                walls.add(new int[]{xs, postBottom, zs, xs + 4, 16, zs + 4});
            }
        }
        VoxelShape result = Shapes.m_83040_();
        // Shifts the footprint boxes into this part's own block. For example, px 2 gives minX 32,
        // and the body's x range 9..39 becomes 0..7.
        int minX = px * 16;
        int minZ = pz * 16;
        for (int[] w : walls) {
            int x0 = Math.max(w[0], minX) - minX;
            int x1 = Math.min(w[3], minX + 16) - minX;
            int z0 = Math.max(w[2], minZ) - minZ;
            int z1 = Math.min(w[5], minZ + 16) - minZ;
            // Boxes that miss this column are skipped. For example, a pillar at x 7..11 in column
            // px 1 gives x0 0 and x1 -5.
            if (x0 < x1 && z0 < z1) {
                result = Shapes.m_83110_(result, Block.m_49796_(x0, w[1], z0, x1, w[4], z1));
            }
        }
        return result.m_83296_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES[shapeIndex(state.m_61143_(PART_X), state.m_61143_(PART_Y), state.m_61143_(PART_Z), state.m_61143_(JOINED))];
    }

    /**
     * JOINED keeps the default value false, so callers pass the result through withJoined to match
     * the real neighbours.
     */
    public BlockState partState(int x, int y, int z) {
        return this.m_49966_().m_61124_(PART_X, x).m_61124_(PART_Y, y).m_61124_(PART_Z, z);
    }

    /**
     * A top part looks above it for a bottom part of the same column, and a bottom part looks
     * below it for a top part. The middle layer is always unjoined. If nothing changes, the same
     * state is returned.
     */
    public BlockState withJoined(BlockGetter level, BlockPos pos, BlockState state) {
        int py = state.m_61143_(PART_Y);
        boolean joined = false;
        if (py == 2)
            joined = alignedNeighbor(state, level.m_8055_(pos.m_7494_()), 0);
        else if (py == 0)
            joined = alignedNeighbor(state, level.m_8055_(pos.m_7495_()), 2);
        return state.m_61143_(JOINED) == joined ? state : state.m_61124_(JOINED, joined);
    }

    /**
     * Counts as aligned only if the other state is this block, on the given layer, and has the
     * same PART_X and PART_Z.
     */
    private boolean alignedNeighbor(BlockState self, BlockState other, int neighborY) {
        return other.m_60713_(this) && other.m_61143_(PART_Y) == neighborY
                && other.m_61143_(PART_X).equals(self.m_61143_(PART_X))
                && other.m_61143_(PART_Z).equals(self.m_61143_(PART_Z));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PART_X, PART_Y, PART_Z, JOINED);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change above or below can change JOINED, so sideways updates leave the state as
        // it is.
        return direction.m_122434_() == Direction.Axis.Y ? withJoined(level, pos, state) : state;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false;
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server and only for a non-core part. Loot comes only from the core, so
        // the core's drops are spawned here at the core position before it is cleared.
        if (!level.f_46443_ && !isCore(state)) {
            BlockPos core = corePos(state, pos);
            // The core may sit in an unloaded chunk; in that case coreState is null and nothing is
            // done.
            BlockState coreState = level.m_46749_(core) ? level.m_8055_(core) : null;
            if (coreState != null && coreState.m_60713_(this)) {
                // Creative players remove the core without drops.
                if (!player.m_7500_()) {
                    if (player.m_36298_(coreState))
                        Block.m_49881_(coreState, level, core, level.m_7702_(core), player, player.m_21205_());
                }
                level.m_7731_(core, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block turns into a different block on the server. A state change
        // within this block, such as a JOINED flip, skips the cleanup.
        if (!newState.m_60713_(this) && !level.f_46443_) {
            BlockPos core = corePos(state, pos);
            if (isCore(state)) {
                // The core's block entity is dissolved before the siblings are cleared.
                if (level.m_7702_(pos) instanceof LargeSourceJarTile self)
                    self.dissolveColumn();
                // Remove every other part that belongs to this core.
                for (BlockPos partPos : BlockPos.m_121940_(core.m_7918_(-1, -1, -1), core.m_7918_(1, 1, 1))) {
                    // Skips this position and any unloaded one. The sibling test below leaves
                    // parts of a neighbouring jar whose core is elsewhere.
                    if (partPos.equals(pos) || !level.m_46749_(partPos))
                        continue;
                    BlockState sibling = level.m_8055_(partPos);
                    if (sibling.m_60713_(this) && corePos(sibling, partPos).equals(core))
                        level.m_7731_(partPos.m_7949_(), Blocks.f_50016_.m_49966_(), 3);
                }
            } else if (level.m_46749_(core) && level.m_8055_(core).m_60713_(this)) {
                // Destroys the core with drops, and that removal then clears the remaining parts
                // through the core branch above.
                level.m_46961_(core, true);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Only the core with its LargeSourceJarTile gives an item. Other parts and a missing
        // entity drop nothing.
        if (isCore(state) && builder.m_287159_(LootContextParams.f_81462_) instanceof LargeSourceJarTile jar) {
            long stored = jar.currentShare();
            ItemStack drop = new ItemStack(this);
            // A positive amount is written under BlockEntityTag, so an empty jar drops a plain
            // item with no tag.
            if (stored > 0) {
                CompoundTag tag = new CompoundTag();
                tag.m_128356_("source", stored);
                drop.m_41784_().m_128365_("BlockEntityTag", tag);
            }
            return Collections.singletonList(drop);
        }
        return Collections.emptyList();
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Reads the block entity at this part's own position, and gives 0 if there is none.
        return level.m_7702_(pos) instanceof LargeSourceJarTile jar ? jar.getComparatorSignal() : 0;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState blockState) {
        // Every part gets a block entity, not only the core.
        return tileFactory.apply(pos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients and non-core parts get no ticker, so the server tick runs once per jar.
        if (!level.f_46443_ && isCore(state))
            return (l, p, s, be) -> {
                if (be instanceof LargeSourceJarTile jar)
                    LargeSourceJarTile.serverTick(l, p, s, jar);
            };
        return null;
    }
}
