// Stand-in for Minecraft's permissions, by permission level: gamemaster is 2, an operator in single player has 4.
package net.minecraft.server.permissions;

public record Permissions(int level) {
    public static final Permissions COMMANDS_GAMEMASTER = new Permissions(2);

    public boolean hasPermission(Permissions required) {
        return level >= required.level;
    }
}
