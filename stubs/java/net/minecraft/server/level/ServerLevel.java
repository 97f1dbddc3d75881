// Stand-in (stubs/) of Minecraft 1.20.1's ServerLevel: the server's flat level: ticks, changes for the client, save and load.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Keeps the flat level's time, weather, changed blocks and block entities, and saves them all into
 * one compound tag, where Minecraft's ServerLevel writes chunks to region files.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private int clearWeatherTime;
    private int weatherTime;
    private boolean thundering;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }

    /** One tick: game time, day time (if the daylight cycle runs), weather countdown, block entities, entities. */
    public void tick() {
        gameTime++;
        if (m_46469_().getBoolean(GameRules.f_46140_)) {
            dayTime++;
        }
        if (m_46469_().getBoolean(GameRules.f_46150_)) {
            if (clearWeatherTime > 0) {
                clearWeatherTime--;
            } else if (weatherTime > 0 && --weatherTime == 0) {
                raining = false;
                thundering = false;
            }
        }
        tickBlockEntities();
        tickEntities();
    }

    /** The positions changed since the last call (each once, in order). */
    public Set<BlockPos> takeChanges() {
        Set<BlockPos> taken = new LinkedHashSet<>(changes);
        changes.clear();
        return taken;
    }

    /** Clear for clearTime ticks, or raining for weatherTime ticks. */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.weatherTime = weatherTime;
        this.raining = raining;
        // Thunder is dropped when it is not raining, whereas Minecraft stores the thunder flag as
        // given.
        this.thundering = raining && thundering;
    }

    /** Particles for the players near by (noted like the others); returns how many players saw them. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Records a note instead of sending packets and counts every player whatever the distance,
        // unlike Minecraft, which counts only the players close enough to be sent the particles.
        addEffect(count + " x particle " + particle + " @ " + String.format(java.util.Locale.ROOT, "%.2f, %.2f, %.2f", x, y, z));
        return players.size();
    }

    // -- save and load --

    /** Blocks that differ from the flat layer, block entities, time and weather. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("GameTime", gameTime);
        tag.m_128356_("DayTime", dayTime);
        tag.m_128379_("Raining", raining);
        tag.m_128379_("Thundering", thundering);
        tag.m_128405_("ClearWeatherTime", clearWeatherTime);
        tag.m_128405_("WeatherTime", weatherTime);
        CompoundTag rules = new CompoundTag();
        m_46469_().asMap().forEach(rules::m_128379_);
        tag.put("GameRules", rules);
        ListTag blockList = new ListTag();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockState state = e.getValue();
            CompoundTag b = new CompoundTag();
            b.m_128405_("x", e.getKey().m_123341_());
            b.m_128405_("y", e.getKey().m_123342_());
            b.m_128405_("z", e.getKey().m_123343_());
            b.m_128359_("Name", BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString());
            CompoundTag props = new CompoundTag();
            for (Property p : state.m_61147_()) {
                props.m_128359_(p.m_61708_(), p.getName(state.m_61143_(p)));
            }
            if (!props.m_128456_()) {
                b.put("Properties", props);
            }
            blockList.add(b);
        }
        tag.put("Blocks", blockList);
        ListTag beList = new ListTag();
        for (BlockEntity be : blockEntities.values()) {
            beList.add(be.saveWithFullMetadata());
        }
        tag.put("BlockEntities", beList);
        unsaved = false;
        return tag;
    }

    /** Replaces the level's blocks, block entities, time and weather by saved ones. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        blocks.clear();
        for (BlockEntity be : blockEntities.values()) {
            be.setRemoved();
        }
        blockEntities.clear();
        gameTime = tag.m_128454_("GameTime");
        dayTime = tag.m_128454_("DayTime");
        raining = tag.m_128471_("Raining");
        thundering = tag.m_128471_("Thundering");
        clearWeatherTime = tag.m_128451_("ClearWeatherTime");
        weatherTime = tag.m_128451_("WeatherTime");
        CompoundTag rules = tag.getCompound("GameRules");
        for (GameRules.Key<GameRules.BooleanValue> key : new GameRules.Key[] {GameRules.f_46134_, GameRules.f_46140_, GameRules.f_46150_}) {
            if (rules.m_128441_(key.getId())) {
                m_46469_().m_46170_(key).m_46246_(rules.m_128471_(key.getId()), server);
            }
        }
        ListTag blockList = tag.getList("Blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag b = blockList.getCompound(i);
            Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(b.m_128461_("Name")));
            BlockState state = block.m_49966_();
            CompoundTag props = b.getCompound("Properties");
            for (String name : props.getAllKeys()) {
                Property p = block.getStateDefinition().getProperty(name);
                if (p != null) {
                    Comparable value = (Comparable) p.m_6215_(props.m_128461_(name)).orElse(null);
                    if (value != null) {
                        state = state.m_61124_(p, value);
                    }
                }
            }
            BlockPos pos = new BlockPos(b.m_128451_("x"), b.m_128451_("y"), b.m_128451_("z"));
            blocks.put(pos, state);
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity be = eb.m_142194_(pos, state);
                if (be != null) {
                    setBlockEntity(be);
                }
            }
        }
        ListTag beList = tag.getList("BlockEntities", Tag.TAG_COMPOUND);
        for (int i = 0; i < beList.size(); i++) {
            CompoundTag b = beList.getCompound(i);
            BlockPos pos = new BlockPos(b.m_128451_("x"), b.m_128451_("y"), b.m_128451_("z"));
            BlockEntity be = m_7702_(pos);
            if (be != null) {
                be.m_142466_(b);
            }
        }
        changes.addAll(blocks.keySet());
        unsaved = false;
    }
}
