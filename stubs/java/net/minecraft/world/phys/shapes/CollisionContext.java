// Stand-in (stubs/) of Minecraft 1.20.1's CollisionContext: who asks for a shape (nobody in particular here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {

    /** Whether the asker is sneaking (descending). */
    boolean isDescending();

    static CollisionContext empty() {
        return () -> false;
    }
}
