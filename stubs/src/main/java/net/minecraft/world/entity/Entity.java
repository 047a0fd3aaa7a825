// Stand-in for Minecraft's entity: here only where it stands.
package net.minecraft.world.entity;

public class Entity {
    private final double x;
    private final double z;

    public Entity(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }
}
