// Stand-in (stubs/) of Minecraft 1.20.1's EntityModelSet: the baked entity model layers (none here: no mobs).
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public EntityModelSet() {}
}
