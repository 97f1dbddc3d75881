// Stand-in (stubs/) of Minecraft 1.20.1's Camera: the eye's position and its look, up and left directions.
package net.minecraft.client;

import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    /** The eye's height above a standing player's feet. */
    public static final double EYE_HEIGHT = 1.62;

    private Vec3 position = Vec3.ZERO;
    private float yRot, xRot;
    private final Vector3f forwards = new Vector3f(0, 0, 1);
    private final Vector3f up = new Vector3f(0, 1, 0);
    private final Vector3f left = new Vector3f(1, 0, 0);

    /** Puts the camera at the entity's eye, looking where it looks. */
    public void setup(Entity entity) {
        setPosition(new Vec3(entity.m_20185_(), entity.m_20186_() + EYE_HEIGHT, entity.m_20189_()));
        setRotation(entity.getYRot(), entity.getXRot());
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    /** yRot 0 looks south (+z), 90 west (-x); xRot positive looks down. */
    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        double lacet = Math.toRadians(yRot), tangage = Math.toRadians(xRot);
        forwards.set((float) (-Math.sin(lacet) * Math.cos(tangage)), (float) -Math.sin(tangage),
                (float) (Math.cos(lacet) * Math.cos(tangage)));
        // right = forwards x world up; up = right x forwards; left = -right
        Vector3f droite = new Vector3f(forwards).cross(0, 1, 0);
        if (droite.lengthSquared() < 1e-8F) droite.set((float) -Math.cos(lacet), 0, (float) -Math.sin(lacet));
        droite.normalize();
        up.set(droite).cross(forwards).normalize();
        left.set(droite).negate();
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vector3f getLookVector() {
        return forwards;
    }

    /** getUpVector */
    public Vector3f m_253028_() {
        return up;
    }

    /** getLeftVector */
    public Vector3f m_252775_() {
        return left;
    }
}
