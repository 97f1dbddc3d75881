// Stand-in (stubs/) of Minecraft 1.20.1's Level: blocks in a map over one flat grass layer, block entities, entities, time and rain.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    /** Height of the flat grass layer. */
    public static final int SOL = -61;
    private static final int EFFECTS_KEPT = 64;

    public final RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;

    /** Every block set, by position (the flat layer is implied where nothing is set). */
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<Player> players = new ArrayList<>();
    /** Positions changed since the client last took them (server side only). */
    protected final Set<BlockPos> changes = new LinkedHashSet<>();
    private final Deque<String> effects = new ArrayDeque<>();
    private final GameRules gameRules = new GameRules();
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean unsaved;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    // -- blocks --

    /** The flat world: grass at SOL, air elsewhere. */
    public static BlockState flatState(BlockPos pos) {
        return pos.m_123342_() == SOL ? Blocks.f_50440_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : flatState(pos);
    }

    /** Positions whose block differs from the flat layer. */
    public Map<BlockPos, BlockState> changedBlocks() {
        return java.util.Collections.unmodifiableMap(blocks);
    }

    /**
     * Sets the state. On the server the old block's onRemove runs after the new state is in place;
     * the block entity is kept for the same block, made for a new entity block, removed otherwise.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state == flatState(pos)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.onRemove(this, pos, state, false);
        }
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (old.m_60734_() != state.m_60734_() || !state.hasBlockEntity())) {
            removeBlockEntity(pos);
            be = null;
        }
        if (state.hasBlockEntity() && m_8055_(pos) == state) {
            if (be != null) {
                be.setBlockState(state);
            } else {
                BlockEntity made = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (made != null) {
                    setBlockEntity(made);
                }
            }
        }
        markChanged(pos);
        unsaved = true;
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Breaks the block into air, dropping its item when asked (and it has loot). */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) {
            return false;
        }
        if (drop) {
            Block.dropResources(state, this, pos);
        }
        addEffect("break " + state + " @ " + pos.m_123344_());
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // -- block entities --

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Collection<BlockEntity> blockEntities() {
        return java.util.Collections.unmodifiableCollection(blockEntities.values());
    }

    /** Puts the block entity at its position, in this level. */
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        be.clearRemoved();
        BlockEntity before = blockEntities.put(be.m_58899_(), be);
        if (before != null && before != be) {
            before.setRemoved();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) {
            be.setRemoved();
        }
    }

    /** A block entity's data changed: the level needs saving. */
    public void blockEntityChanged(BlockPos pos) {
        unsaved = true;
    }

    /** Runs each block entity's ticker (as its block gives it for this level). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = be.m_58899_();
            if (be.isRemoved() || blockEntities.get(pos) != be) {
                continue;
            }
            BlockState state = m_8055_(pos);
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, (BlockEntityType) be.getType());
                if (ticker != null) {
                    ticker.tick(this, pos, state, be);
                }
            }
        }
    }

    /** Clients must redraw (and take the block entity of) the position. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        markChanged(pos.m_7949_());
    }

    protected void markChanged(BlockPos pos) {
        if (!f_46443_) {
            changes.add(pos);
        }
    }

    /** Comparators next to pos would read a new signal; the host has no comparator, so it is only noted. */
    public void m_46717_(BlockPos pos, Block block) {
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockState next = m_8055_(pos.m_121945_(d));
            if (next.hasAnalogOutputSignal()) {
                addEffect("output signal of " + block + " @ " + pos.m_123344_() + " seen by " + next);
            }
        }
    }

    // -- sky, time, weather --

    /** True when nothing solid (or liquid) stands at or above pos: inside an opaque block the sky light is 0. */
    public boolean m_45527_(BlockPos pos) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (y <= SOL && m_8055_(new BlockPos(x, SOL, z)).blocksSkyLight()) {
            return false;
        }
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() >= y && e.getValue().blocksSkyLight()) {
                return false;
            }
        }
        return true;
    }

    /** Day from sunrise (0) to nightfall (13000), and again from 23000. */
    public boolean m_46461_() {
        long t = Math.floorMod(dayTime, 24000L);
        return t < 13000L || t >= 23000L;
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean m_46758_(BlockPos pos) {
        return raining && m_45527_(pos);
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long time) {
        this.gameTime = time;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void m_8615_(long time) {
        this.dayTime = time;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.BUILT_IN;
    }

    public abstract RecipeManager m_7465_();

    /** The server running the level; none for a client level. */
    public MinecraftServer m_7654_() {
        return null;
    }

    // -- entities --

    /** Adds the entity (a player goes to the players). */
    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof Player player) {
            if (!players.contains(player)) {
                players.add(player);
            }
        } else if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        players.remove(entity);
    }

    public List<Player> players() {
        return players;
    }

    /** The entities other than players still in the level. */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return java.util.Collections.unmodifiableList(entities);
    }

    /** Ticks each entity other than the players, then drops the removed ones. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) {
                e.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        List<Entity> all = new ArrayList<>(players);
        all.addAll(entities);
        for (Entity e : all) {
            if (type.isInstance(e) && !e.isRemoved() && box.intersects(e.getBoundingBox())) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    // -- sounds and particles: no audio or particle engine, the last ones are kept as text --

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        addEffect("sound " + sound + " @ " + pos.m_123344_());
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                        boolean distanceDelay) {
        addEffect("local sound " + sound + " @ " + point(x, y, z));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        addEffect("particle " + particle + " @ " + point(x, y, z));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        addEffect("level event " + type + " (" + data + ") @ " + pos.m_123344_());
    }

    private static String point(double x, double y, double z) {
        return String.format(java.util.Locale.ROOT, "%.2f, %.2f, %.2f", x, y, z);
    }

    public void addEffect(String text) {
        synchronized (effects) {
            effects.addLast(text);
            while (effects.size() > EFFECTS_KEPT) {
                effects.removeFirst();
            }
        }
    }
}
