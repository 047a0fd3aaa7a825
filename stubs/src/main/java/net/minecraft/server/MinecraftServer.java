// Stand-in for Minecraft's integrated server: a world folder, its players and its commands.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir.toAbsolutePath();
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDir.resolve(resource.id()).normalize();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }
}
