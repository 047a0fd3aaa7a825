// Stand-in for Minecraft's client-side world: here only its world border.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.border.WorldBorder;

public class ClientLevel {
    private final WorldBorder worldBorder = new WorldBorder();

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }
}
