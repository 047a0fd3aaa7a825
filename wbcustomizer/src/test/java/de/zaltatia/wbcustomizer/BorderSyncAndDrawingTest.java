/*
 * Checks that the saved border style reaches the client when a world is joined, and how each drawn
 * frame reflects custom colour and opacity, hiding, the warning colour and a timed pulse. Each
 * test opens a world with a given state file, drives it through chat commands and ticks, then
 * checks the text of Main.frame() or the client's static fields.
 */
package de.zaltatia.wbcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import de.zaltatia.wbcustomizer.client.ClientBorderState;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class BorderSyncAndDrawingTest extends GameTest {

    @Test
    void joinSendsTheSavedStateToTheClient() throws Exception {
        open(0, 0, "{\"r\": 10, \"g\": 20, \"b\": 30, \"customColorActive\": true, \"pulseSpeed\": 7}");
        assertEquals(10, ClientBorderState.r);
        assertEquals(7, ClientBorderState.pulseSpeed);
        // 10, 20 and 30 in hex are 0A, 14 and 1E, so the frame uses the colour loaded from the
        // file.
        assertTrue(Main.frame().contains("#0A141E"), Main.frame());

        Main.closeWorld();
        assertNull(WbCustomizerMod.currentServer);
        open(0, 0, "{\"hidden\": true}");
        assertEquals("[frame] border not drawn", Main.frame());

        Main.closeWorld();
        // The file from the first open stays in the same folder, and open with null writes
        // nothing, so it must be deleted to test a world with no file.
        Files.delete(stateFile());
        open(0, 0, null);
        assertEquals("[frame] border drawn: #20A0FF, alpha 0.50", Main.frame());
    }

    @Test
    void customColourAndOpacityTintTheBorder() throws Exception {
        open(0, 0, "{}");
        assertEquals("[frame] border drawn: #20A0FF, alpha 0.50", Main.frame());
        Main.command("saros_worldborder color 0 255 0");
        Main.command("/saros_worldborder opacity 51");
        // 51 of 255 is 0.20, and the expected 0.10 is that times the 0.50 shown at full opacity.
        assertEquals("[frame] border drawn: #00FF00, alpha 0.10", Main.frame());
    }

    @Test
    void hiddenBorderIsNotRendered() throws Exception {
        open(0, 0, "{}");
        Main.command("saros_worldborder hide");
        assertEquals("[frame] border not drawn", Main.frame());
        Main.command("saros_worldborder show");
        assertTrue(Main.frame().startsWith("[frame] border drawn"));
    }

    @Test
    void warningColourShowsInsideTheWarningDistance() throws Exception {
        open(28, 0, "{}");
        Main.command("saros_worldborder warningcolor 255 255 0");
        assertTrue(Main.frame().contains("#FFFF00"), Main.frame());
        Main.command("saros_worldborder color 0 255 0");
        // The warning colour still wins after the normal colour changes, because the player at x
        // 28 stands inside the warning distance.
        assertTrue(Main.frame().contains("#FFFF00"), Main.frame());
    }

    @Test
    void pulseBlendsOverTicksUntilTurnedOff() throws Exception {
        open(0, 0, "{}");
        Main.command("saros_worldborder pulse 0 255 0 3");
        Main.tick(20);
        // The colour blends from the default blue 0 0 255 toward 0 255 0. After 20 ticks it shows
        // 0x3F (63) green and 0xBF (191) blue, about a quarter of the way. After 40 ticks it shows
        // 0x7F (127) for both, about halfway.
        assertTrue(Main.frame().contains("#003FBF"), Main.frame());
        Main.tick(20);
        assertTrue(Main.frame().contains("#007F7F"), Main.frame());
        Main.command("saros_worldborder pulse off");
        assertTrue(Main.frame().contains("#0000FF"), Main.frame());
    }
}
