// Stand-in (stubs/) of Minecraft 1.20.1's WorldOptions: a new world's seed and generation options.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
}
