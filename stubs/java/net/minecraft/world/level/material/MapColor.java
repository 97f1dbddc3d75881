// Stand-in (stubs/) of Minecraft 1.20.1's MapColor: a block's flat colour (on maps; here also the plain block drawer's).
package net.minecraft.world.level.material;

public final class MapColor {
    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }

    // Plain RGB picks for each named colour.
    public static final MapColor NONE = new MapColor(0, 0x000000);
    public static final MapColor GRASS = new MapColor(1, 0x7CB04C);
    public static final MapColor f_283825_ = new MapColor(13, 0x8A6C40);        // WOOD
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WATER = new MapColor(12, 0x3F5FF0);
    public static final MapColor QUARTZ = new MapColor(14, 0xF8F4EC);
    public static final MapColor f_283906_ = new MapColor(6, 0xA4A4AC);        // METAL
    public static final MapColor f_283832_ = new MapColor(18, 0xE4E430);       // COLOR_YELLOW
    public static final MapColor f_283913_ = new MapColor(28, 0x983030);       // COLOR_RED
    public static final MapColor f_283927_ = new MapColor(29, 0x1A1A1A);       // COLOR_BLACK
    public static final MapColor TERRACOTTA_WHITE = new MapColor(36, 0xD0B0A0);
    public static final MapColor PODZOL = new MapColor(34, 0x7A5A38);
}
