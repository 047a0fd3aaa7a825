// Stand-in for Minecraft's ChatFormatting: the chat colours and styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    BOLD,
    AQUA,
    DARK_GRAY,
    GRAY
}
