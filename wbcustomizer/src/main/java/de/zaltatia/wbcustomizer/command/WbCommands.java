/*
 * Registers the /saros_worldborder command tree, which edits the static border settings on
 * WbStateManager. Each executing branch follows the same order: assign fields, call
 * WbStateManager.save with the server, call WbNetwork.sendToAll, then report success with the
 * broadcast flag true, and return 1. Running the bare command prints a help list built from
 * translation keys.
 */
package de.zaltatia.wbcustomizer.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import de.zaltatia.wbcustomizer.WbStateManager;
import de.zaltatia.wbcustomizer.network.WbNetwork;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

public class WbCommands {

    /**
     * Defers registration to Fabric's command callback, which fires each time a dispatcher is
     * built. registryAccess and environment are ignored, so the command is added on dedicated and
     * integrated servers alike.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            registerCommands(dispatcher));
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the root literal, so every subcommand and the help output
        // need gamemaster permission; sources without it are not offered the command.
        dispatcher.register(
            Commands.literal("saros_worldborder")
                .requires(src -> src.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .executes(ctx -> showHelp(ctx.getSource()))

                .then(Commands.literal("color")
                    .then(Commands.argument("r", IntegerArgumentType.integer(0, 255))
                        .then(Commands.argument("g", IntegerArgumentType.integer(0, 255))
                            .then(Commands.argument("b", IntegerArgumentType.integer(0, 255))
                                .executes(ctx -> {
                                    // Brigadier has already rejected values outside 0..255, so no
                                    // clamping is needed. The arguments are nested, so all three
                                    // must be given before executes runs.
                                    int r = IntegerArgumentType.getInteger(ctx, "r");
                                    int g = IntegerArgumentType.getInteger(ctx, "g");
                                    int b = IntegerArgumentType.getInteger(ctx, "b");
                                    WbStateManager.r = r;
                                    WbStateManager.g = g;
                                    WbStateManager.b = b;
                                    // Setting a colour also unhides the border and turns on
                                    // customColorActive, so a hidden border becomes visible again.
                                    WbStateManager.hidden = false;
                                    WbStateManager.customColorActive = true;
                                    // Save comes before the send; if save throws, the exception
                                    // stops the lambda before any packet is sent.
                                    WbStateManager.save(ctx.getSource().getServer());
                                    WbNetwork.sendToAll();
                                    ctx.getSource().sendSuccess(() ->
                                        Component.translatable("command.wbcustomizer.color.set", r, g, b), true);
                                    return 1;
                                })))))

                .then(Commands.literal("opacity")
                    .then(Commands.argument("a", IntegerArgumentType.integer(0, 255))
                        .executes(ctx -> {
                            // Only the main alpha changes; warnAlpha is set by no command except
                            // reset, which restores 255.
                            int a = IntegerArgumentType.getInteger(ctx, "a");
                            WbStateManager.alpha = a;
                            // customColorActive is switched on, but hidden keeps its value, unlike
                            // in the color branch.
                            WbStateManager.customColorActive = true;
                            WbStateManager.save(ctx.getSource().getServer());
                            WbNetwork.sendToAll();
                            ctx.getSource().sendSuccess(() ->
                                Component.translatable("command.wbcustomizer.opacity.set", a), true);
                            return 1;
                        })))

                .then(Commands.literal("warningcolor")
                    .then(Commands.argument("r", IntegerArgumentType.integer(0, 255))
                        .then(Commands.argument("g", IntegerArgumentType.integer(0, 255))
                            .then(Commands.argument("b", IntegerArgumentType.integer(0, 255))
                                .executes(ctx -> {
                                    int r = IntegerArgumentType.getInteger(ctx, "r");
                                    int g = IntegerArgumentType.getInteger(ctx, "g");
                                    int b = IntegerArgumentType.getInteger(ctx, "b");
                                    WbStateManager.warnR = r;
                                    WbStateManager.warnG = g;
                                    WbStateManager.warnB = b;
                                    // As in the other colour branches, customColorActive is set,
                                    // yet hidden is left alone, so a hidden border stays hidden.
                                    WbStateManager.customColorActive = true;
                                    WbStateManager.save(ctx.getSource().getServer());
                                    WbNetwork.sendToAll();
                                    ctx.getSource().sendSuccess(() ->
                                        Component.translatable("command.wbcustomizer.warningcolor.set", r, g, b), true);
                                    return 1;
                                })))))

                .then(Commands.literal("pulse")
                    .then(Commands.literal("off")
                        .executes(ctx -> {
                            // Turning pulse off keeps pulseR/G/B and pulseSpeed and does not clear
                            // customColorActive.
                            WbStateManager.pulseEnabled = false;
                            WbStateManager.save(ctx.getSource().getServer());
                            WbNetwork.sendToAll();
                            ctx.getSource().sendSuccess(() ->
                                Component.translatable("command.wbcustomizer.pulse.off"), true);
                            return 1;
                        }))
                    .then(Commands.argument("r", IntegerArgumentType.integer(0, 255))
                        .then(Commands.argument("g", IntegerArgumentType.integer(0, 255))
                            .then(Commands.argument("b", IntegerArgumentType.integer(0, 255))
                                .then(Commands.argument("speed", IntegerArgumentType.integer(1, 10))
                                    .executes(ctx -> {
                                        // The literal off and this numeric path are siblings under
                                        // pulse. This path needs all four arguments, and speed 10
                                        // gives the shortest client cycle, 220 - 20*10 = 20 ticks.
                                        int r = IntegerArgumentType.getInteger(ctx, "r");
                                        int g = IntegerArgumentType.getInteger(ctx, "g");
                                        int b = IntegerArgumentType.getInteger(ctx, "b");
                                        int speed = IntegerArgumentType.getInteger(ctx, "speed");
                                        // Enabling pulse also sets customColorActive but leaves
                                        // hidden and the base colour untouched.
                                        WbStateManager.pulseEnabled = true;
                                        WbStateManager.pulseR = r;
                                        WbStateManager.pulseG = g;
                                        WbStateManager.pulseB = b;
                                        WbStateManager.pulseSpeed = speed;
                                        WbStateManager.customColorActive = true;
                                        WbStateManager.save(ctx.getSource().getServer());
                                        WbNetwork.sendToAll();
                                        ctx.getSource().sendSuccess(() ->
                                            Component.translatable("command.wbcustomizer.pulse.set", r, g, b, speed), true);
                                        return 1;
                                    }))))))

                .then(Commands.literal("hide")
                    .executes(ctx -> {
                        // Hide and show flip only hidden; colours, alpha and pulse settings stay,
                        // so show brings back the previous look.
                        WbStateManager.hidden = true;
                        WbStateManager.save(ctx.getSource().getServer());
                        WbNetwork.sendToAll();
                        ctx.getSource().sendSuccess(() ->
                            Component.translatable("command.wbcustomizer.hidden"), true);
                        return 1;
                    }))

                .then(Commands.literal("show")
                    .executes(ctx -> {
                        WbStateManager.hidden = false;
                        WbStateManager.save(ctx.getSource().getServer());
                        WbNetwork.sendToAll();
                        ctx.getSource().sendSuccess(() ->
                            Component.translatable("command.wbcustomizer.shown"), true);
                        return 1;
                    }))

                .then(Commands.literal("reset")
                    .executes(ctx -> {
                        // These values equal the field defaults in ClientBorderState, so after the
                        // send a client's synced fields match those of a freshly started client.
                        WbStateManager.r = 0;
                        WbStateManager.g = 0;
                        WbStateManager.b = 255;
                        WbStateManager.alpha = 255;
                        WbStateManager.customColorActive = false;
                        WbStateManager.hidden = false;
                        WbStateManager.warnR = 255;
                        WbStateManager.warnG = 0;
                        WbStateManager.warnB = 0;
                        WbStateManager.warnAlpha = 255;
                        WbStateManager.pulseEnabled = false;
                        WbStateManager.pulseR = 255;
                        WbStateManager.pulseG = 128;
                        WbStateManager.pulseB = 0;
                        WbStateManager.pulseSpeed = 3;
                        WbStateManager.save(ctx.getSource().getServer());
                        WbNetwork.sendToAll();
                        ctx.getSource().sendSuccess(() ->
                            Component.translatable("command.wbcustomizer.reset"), true);
                        return 1;
                    }))
        );
    }

    /**
     * Sends a bold gold header, then one line per help key. The broadcast flag is false, so only
     * the caller sees them.
     */
    private static int showHelp(CommandSourceStack source) {
        source.sendSuccess(() ->
            Component.translatable("command.wbcustomizer.help.header")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
        sendHelpLine(source, "command.wbcustomizer.help.color");
        sendHelpLine(source, "command.wbcustomizer.help.opacity");
        sendHelpLine(source, "command.wbcustomizer.help.warningcolor");
        sendHelpLine(source, "command.wbcustomizer.help.pulse");
        sendHelpLine(source, "command.wbcustomizer.help.pulse_off");
        sendHelpLine(source, "command.wbcustomizer.help.hide");
        sendHelpLine(source, "command.wbcustomizer.help.show");
        sendHelpLine(source, "command.wbcustomizer.help.reset");
        return 1;
    }

    /**
     * Resolves the translation on the server side, then splits at the first " - ". The command
     * part is shown in aqua, the separator in dark gray and the description in gray. For example,
     * "hide - Hides the border" becomes aqua "hide", dark gray " - " and gray "Hides the border".
     */
    private static void sendHelpLine(CommandSourceStack source, String key) {
        source.sendSuccess(() -> {
            String full = Component.translatable(key).getString();
            // sep + 3 skips the three-character separator; only the first occurrence splits, so
            // any later " - " stays in the description.
            int sep = full.indexOf(" - ");
            if (sep >= 0) {
                return Component.literal(full.substring(0, sep))
                    .withStyle(ChatFormatting.AQUA)
                    .append(Component.literal(" - ").withStyle(ChatFormatting.DARK_GRAY))
                    .append(Component.literal(full.substring(sep + 3))
                        .withStyle(ChatFormatting.GRAY));
            }
            // Text without the separator, such as an untranslated key returned as-is, is shown
            // whole in aqua.
            return Component.literal(full).withStyle(ChatFormatting.AQUA);
        }, false);
    }
}
