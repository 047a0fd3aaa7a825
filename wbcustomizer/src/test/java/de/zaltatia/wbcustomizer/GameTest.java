package de.zaltatia.wbcustomizer;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

// Runs the mod in the stand-in game: each test opens a world of its own; the mod is loaded once, as in one game.
abstract class GameTest {

    @TempDir
    Path world;

    // Opens the world with the given state file ("{}" starts every value at its default; null: no file).
    void open(double x, double z, String state) throws Exception {
        // The file is written before launch so it is in place when the world loads; null keeps
        // whatever file this world already has.
        if (state != null) Files.writeString(stateFile(), state);
        Main.launch();
        Main.openWorld(world, x, z);
    }

    JsonObject saved() throws Exception {
        return new Gson().fromJson(Files.readString(stateFile()), JsonObject.class);
    }

    Path stateFile() {
        // Must be the file name the mod reads and writes in the world folder.
        return world.resolve("wbcustomizer_state.json");
    }

    @AfterEach
    void close() {
        Main.closeWorld();
    }
}
