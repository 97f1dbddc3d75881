// Stand-in (stubs/) of Minecraft 1.20.1's Abilities: what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    /** Creative: blocks and items are not used up. */
    public boolean f_35937_;
    public boolean mayBuild = true;
}
