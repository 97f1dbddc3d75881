// Stand-in (stubs/) of Minecraft 1.20.1's Commands: /give, /time set, /weather, /gamemode; anything else is unknown.
package net.minecraft.commands;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class Commands {
    /** Ticks the weather set by /weather lasts. */
    private static final int WEATHER_TICKS = 6000;

    /** Runs the command (a leading / is dropped); 0 when it failed, else its result. */
    public int m_230957_(CommandSourceStack source, String command) {
        String[] words = command.trim().replaceFirst("^/", "").trim().split("\\s+");
        try {
            return switch (words[0]) {
                case "give" -> give(source, words);
                case "time" -> time(source, words);
                case "weather" -> weather(source, words);
                case "gamemode" -> gamemode(source, words);
                default -> fail(source, "Unknown command: " + words[0]);
            };
        } catch (NumberFormatException e) {
            return fail(source, "Invalid number: " + e.getMessage());
        }
    }

    /** The player the command acts on: the source's, else the first on the server. */
    private static ServerPlayer target(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        if (player == null && !source.getServer().m_6846_().getPlayers().isEmpty()) {
            player = source.getServer().m_6846_().getPlayers().get(0);
        }
        return player;
    }

    /**
     * Unlike the game's /give <targets> <item> [count], this stub takes no targets. It gives to
     * the player chosen by target: the source's own, else the first one connected.
     */
    private static int give(CommandSourceStack source, String[] words) {
        if (words.length < 2 || words.length > 3) {
            return fail(source, "Usage: /give <item> [count]");
        }
        ResourceLocation id = ResourceLocation.tryParse(words[1]);
        if (id == null || !BuiltInRegistries.f_257033_.containsKey(id)) {
            return fail(source, "Unknown item: " + words[1]);
        }
        int count = words.length == 3 ? Integer.parseInt(words[2]) : 1;
        if (count < 1) {
            return fail(source, "Invalid count: " + count);
        }
        ServerPlayer player = target(source);
        if (player == null) {
            return fail(source, "No player to give to");
        }
        Item item = BuiltInRegistries.f_257033_.m_7745_(id);
        int left = count;
        while (left > 0) {
            ItemStack stack = new ItemStack(item, Math.min(left, item.m_41459_()));
            left -= stack.m_41613_();
            player.m_150109_().m_150079_(stack);
            if (!stack.m_41619_()) {
                player.m_36176_(stack, false);
            }
        }
        String name = new ItemStack(item).m_41786_().getString();
        source.sendSuccess(() -> Component.literal("Gave " + count + " [" + name + "] to the player"), true);
        return count;
    }

    private static int time(CommandSourceStack source, String[] words) {
        if (words.length != 3 || !words[1].equals("set")) {
            return fail(source, "Usage: /time set <n|day|noon|night|midnight>");
        }
        long time = switch (words[2]) {
            case "day" -> 1000;
            case "noon" -> 6000;
            case "night" -> 13000;
            case "midnight" -> 18000;
            default -> Long.parseLong(words[2]);
        };
        // The game's /time set changes the time of every level, but this stub sets only the
        // overworld's.
        source.getServer().m_129783_().m_8615_(time);
        source.sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return (int) time;
    }

    /**
     * The game's /weather also takes thunder and an optional duration. Here only clear and rain
     * work, each for a fixed WEATHER_TICKS.
     */
    private static int weather(CommandSourceStack source, String[] words) {
        if (words.length != 2 || !(words[1].equals("clear") || words[1].equals("rain"))) {
            return fail(source, "Usage: /weather clear|rain");
        }
        boolean rain = words[1].equals("rain");
        ServerLevel level = source.getServer().m_129783_();
        level.m_8606_(rain ? 0 : WEATHER_TICKS, rain ? WEATHER_TICKS : 0, rain, false);
        source.sendSuccess(() -> Component.literal(rain ? "Set the weather to rain" : "Set the weather to clear"), true);
        return 1;
    }

    /**
     * This stub takes no target argument, unlike the game's /gamemode.
     */
    private static int gamemode(CommandSourceStack source, String[] words) {
        GameType type = words.length == 2 ? GameType.byName(words[1].toLowerCase(Locale.ROOT)) : null;
        if (type == null) {
            return fail(source, "Usage: /gamemode creative|survival|adventure|spectator");
        }
        ServerPlayer player = target(source);
        if (player == null) {
            return fail(source, "No player");
        }
        player.m_143403_(type);
        source.sendSuccess(() -> Component.literal("Set own game mode to " + type.getName()), true);
        return 1;
    }

    private static int fail(CommandSourceStack source, String message) {
        source.sendFailure(Component.literal(message));
        return 0;
    }
}
