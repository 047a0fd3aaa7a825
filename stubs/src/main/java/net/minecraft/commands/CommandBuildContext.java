// Stand-in for Minecraft's CommandBuildContext, handed to command registration; the stand-in game has no registries.
package net.minecraft.commands;

public interface CommandBuildContext {
}
