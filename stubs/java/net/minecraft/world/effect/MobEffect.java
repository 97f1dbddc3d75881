// Stand-in (stubs/) of Minecraft 1.20.1's MobEffect: a status effect kind, known by its id.
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;
    private final int color;

    public MobEffect(String id, int color) {
        this.id = id;
        this.color = color;
    }

    /** Its id, e.g. minecraft:haste. */
    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public String getDescriptionId() {
        int colon = id.indexOf(':');
        return "effect." + id.substring(0, colon) + "." + id.substring(colon + 1);
    }

    @Override
    public String toString() {
        return id;
    }
}
