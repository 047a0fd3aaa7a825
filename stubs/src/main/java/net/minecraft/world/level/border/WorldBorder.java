// Stand-in for Minecraft's world border: a square of SIZE blocks centred at 0,0, with a warning distance of 5 blocks.
package net.minecraft.world.level.border;

import net.minecraft.world.entity.Entity;

public class WorldBorder {
    private static final double SIZE = 64;

    public double getDistanceToBorder(Entity entity) {
        return getDistanceToBorder(entity.getX(), entity.getZ());
    }

    // Distance to the nearest edge; negative outside the border.
    public double getDistanceToBorder(double x, double z) {
        return SIZE / 2 - Math.max(Math.abs(x), Math.abs(z));
    }

    public int getWarningBlocks() {
        return 5;
    }
}
