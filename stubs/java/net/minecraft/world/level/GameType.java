// Stand-in (stubs/) of Minecraft 1.20.1's GameType: survival, creative, adventure or spectator.
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
    SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GameType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isSurvival() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /** Sets the player's abilities for this mode. */
    public void updatePlayerAbilities(net.minecraft.world.entity.player.Abilities abilities) {
        abilities.f_35937_ = this == CREATIVE;
        abilities.mayfly = this == CREATIVE || this == SPECTATOR;
        abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
        abilities.flying = this == SPECTATOR || (this == CREATIVE && abilities.flying);
        abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
    }

    public static GameType byId(int id) {
        for (GameType t : values()) {
            if (t.id == id) {
                return t;
            }
        }
        return SURVIVAL;
    }

    /** The type named (e.g. "creative"), or null. */
    public static GameType byName(String name) {
        for (GameType t : values()) {
            if (t.getName().equals(name)) {
                return t;
            }
        }
        // An unknown name gives null in this stub, where vanilla's one-argument byName falls back
        // to survival.
        return null;
    }
}
