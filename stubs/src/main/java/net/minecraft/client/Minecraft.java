// Stand-in for Minecraft's client: the one game instance, its loaded world and its player.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public Entity player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // The stand-in client has a single thread, so a task handed to it runs at once.
    public void execute(Runnable task) {
        task.run();
    }
}
