/*
 * Checks the saros_worldborder chat command: the help text and its styles, each subcommand's
 * single reply, the state file it writes and the client fields it updates. It also checks that
 * reset writes exactly the default values, and that callers without permission, bad arguments and
 * a broken state file change nothing. Commands run through Main.command, and their effects are
 * read back through saved() and the static fields of WbStateManager and ClientBorderState.
 */
package de.zaltatia.wbcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.zaltatia.wbcustomizer.client.ClientBorderState;

import net.minecraft.ChatFormatting;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class WbCommandsTest extends GameTest {

    /**
     * This is the full state file that reset is expected to write. It is compared as parsed JSON,
     * so key order and spacing do not matter, but a missing or extra key does.
     */
    private static final String DEFAULTS = "{\"r\": 0, \"g\": 0, \"b\": 255, \"alpha\": 255, \"customColorActive\": false,"
        + " \"hidden\": false, \"warnR\": 255, \"warnG\": 0, \"warnB\": 0, \"warnAlpha\": 255, \"pulseEnabled\": false,"
        + " \"pulseR\": 255, \"pulseG\": 128, \"pulseB\": 0, \"pulseSpeed\": 3}";

    /**
     * Runs a command and returns its only reply, failing the test if the command prints no line or
     * more than one.
     */
    private static String say(String command) {
        List<Component> chat = Main.command(command);
        assertEquals(1, chat.size());
        return chat.get(0).getString();
    }

    @Test
    void helpListsAHeaderAndEightSplitLines() throws Exception {
        open(0, 0, "{}");
        List<Component> chat = Main.command("saros_worldborder");
        // The reply is one header line plus eight command lines, and index 6 is the sixth command
        // line, hide.
        assertEquals(9, chat.size());
        assertEquals("Saros Worldborder Customizer", chat.get(0).getString());
        assertEquals(List.of(ChatFormatting.GOLD, ChatFormatting.BOLD), chat.get(0).getStyle());
        assertEquals("/saros_worldborder hide - Hides the border", chat.get(6).getString());
        // Each command line is aqua text with two siblings: the " - " separator and a grey
        // description that must not be blank.
        for (Component line : chat.subList(1, 9)) {
            assertTrue(line.getString().startsWith("/saros_worldborder "), line.getString());
            assertEquals(List.of(ChatFormatting.AQUA), line.getStyle());
            assertEquals(" - ", line.getSiblings().get(0).getString());
            assertEquals(List.of(ChatFormatting.GRAY), line.getSiblings().get(1).getStyle());
            assertFalse(line.getSiblings().get(1).getString().isBlank());
        }
    }

    @Test
    void colorIsSavedAndSent() throws Exception {
        // Starting hidden shows that setting a colour also makes the border visible again, both in
        // the file and on the client.
        open(0, 0, "{\"hidden\": true}");
        assertEquals("World border colour set to 1 2 3", say("saros_worldborder color 1 2 3"));
        JsonObject saved = saved();
        assertEquals(3, saved.get("b").getAsInt());
        assertTrue(saved.get("customColorActive").getAsBoolean());
        assertFalse(saved.get("hidden").getAsBoolean());
        assertEquals(2, ClientBorderState.g);
        assertFalse(ClientBorderState.hidden);
    }

    @Test
    void opacityIsSavedAndSent() throws Exception {
        open(0, 0, "{}");
        assertEquals("World border opacity set to 128", say("saros_worldborder opacity 128"));
        assertEquals(128, saved().get("alpha").getAsInt());
        assertEquals(128, ClientBorderState.alpha);
        // Setting the opacity alone turns the custom colour on, though no colour was given.
        assertTrue(ClientBorderState.customColorActive);
    }

    @Test
    void warningColorIsSavedAndSent() throws Exception {
        open(0, 0, "{}");
        assertEquals("World border warning colour set to 7 8 9", say("saros_worldborder warningcolor 7 8 9"));
        assertEquals(8, saved().get("warnG").getAsInt());
        assertEquals(9, ClientBorderState.warnB);
    }

    @Test
    void pulseAndPulseOffAreSavedAndSent() throws Exception {
        open(0, 0, "{}");
        assertEquals("World border pulses to 0 255 0 at speed 10", say("saros_worldborder pulse 0 255 0 10"));
        assertTrue(saved().get("pulseEnabled").getAsBoolean());
        assertEquals(10, saved().get("pulseSpeed").getAsInt());
        assertEquals(255, ClientBorderState.pulseG);
        assertEquals("World border pulse turned off", say("saros_worldborder pulse off"));
        assertFalse(saved().get("pulseEnabled").getAsBoolean());
        assertFalse(ClientBorderState.pulseEnabled);
    }

    @Test
    void hideAndShowAreSavedAndSent() throws Exception {
        open(0, 0, "{}");
        assertEquals("World border hidden", say("saros_worldborder hide"));
        assertTrue(saved().get("hidden").getAsBoolean());
        assertTrue(ClientBorderState.hidden);
        assertEquals("World border shown", say("saros_worldborder show"));
        assertFalse(saved().get("hidden").getAsBoolean());
        assertFalse(ClientBorderState.hidden);
    }

    @Test
    void resetRestoresEveryDefault() throws Exception {
        open(0, 0, "{}");
        Main.command("saros_worldborder color 1 2 3");
        Main.command("saros_worldborder opacity 4");
        Main.command("saros_worldborder warningcolor 5 6 7");
        Main.command("saros_worldborder pulse 8 9 10 1");
        Main.command("saros_worldborder hide");
        assertEquals("World border style reset to the defaults", say("saros_worldborder reset"));
        // The whole file is compared, not a few keys, so every value changed above must be back at
        // its default.
        assertEquals(new Gson().fromJson(DEFAULTS, JsonObject.class), saved());
        assertEquals(255, ClientBorderState.b);
        assertEquals(255, ClientBorderState.warnR);
        assertEquals(128, ClientBorderState.pulseG);
        assertFalse(ClientBorderState.customColorActive || ClientBorderState.hidden || ClientBorderState.pulseEnabled);
    }

    @Test
    void onlyGamemastersMayUseTheCommand() throws Exception {
        open(0, 0, "{}");
        MinecraftServer server = WbCustomizerMod.currentServer;
        // Permission level 1 is below what the command requires. Brigadier hides a node whose
        // requirement fails, so the call throws an unknown-command error instead of replying in
        // chat.
        CommandSyntaxException refused = assertThrows(CommandSyntaxException.class, () ->
            server.getCommands().getDispatcher().execute("saros_worldborder hide", new CommandSourceStack(server, null, 1)));
        assertEquals("Unknown or incomplete command, see below for error", refused.getMessage());
        // The file still holds the exact text written by open, which shows that nothing was saved.
        assertEquals("{}", Files.readString(stateFile()));
        assertFalse(ClientBorderState.hidden);
    }

    @Test
    void badArgumentsAreRefusedAndChangeNothing() throws Exception {
        open(0, 0, "{}");
        // An out-of-range argument gives two lines: the error, and the input up to the bad value.
        assertEquals(List.of("Integer must not be more than 255, found 300", "... color 300<--[HERE]"),
            Main.command("saros_worldborder color 300 0 0").stream().map(Component::getString).toList());
        assertEquals("Integer must not be less than 1, found 0", Main.command("saros_worldborder pulse 1 2 3 0").get(0).getString());
        assertEquals("Invalid integer 'half'", Main.command("saros_worldborder opacity half").get(0).getString());
        assertEquals("Unknown or incomplete command, see below for error", Main.command("saros_worldborder color 1 2").get(0).getString());
        // A misspelt subcommand matches no literal after the root, so it gets a different message
        // from the missing argument above.
        assertEquals("Incorrect argument for command", Main.command("saros_worldborder colour 1 2 3").get(0).getString());
        assertEquals("{}", Files.readString(stateFile()));
        // The server-side state also keeps its default blue, so no refused command reached it.
        assertEquals(255, WbStateManager.b);
        assertEquals(0, ClientBorderState.r);
    }

    @Test
    void brokenStateFileLeavesTheDefaults() throws Exception {
        open(0, 0, "{}");
        Main.closeWorld();
        // The first open loads the defaults into the static state. This file is malformed JSON,
        // and its r of 200 must not be applied.
        open(0, 0, "{ \"r\": 200, broken");
        assertEquals(0, WbStateManager.r);
        assertEquals(0, ClientBorderState.r);
        // The frame matches the one drawn when no state file exists.
        assertEquals("[frame] border drawn: #20A0FF, alpha 0.50", Main.frame());
    }
}
