// Stand-in (stubs/) of Minecraft 1.20.1's WorldDimensions: the dimensions of a world (one flat overworld here).
package net.minecraft.world.level.levelgen;

/** flat: whether the overworld is the flat grass layer. */
public record WorldDimensions(boolean flat) {
}
