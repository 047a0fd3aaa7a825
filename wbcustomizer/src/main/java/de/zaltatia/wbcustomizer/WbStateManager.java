/*
 * Keeps the server-side border styling in static fields and stores it per world as pretty-printed
 * JSON in wbcustomizer_state.json in the world's root folder. load reads every field, with a
 * default for each missing key. save writes every field back under the same key names, so a new
 * field needs an entry in both.
 */
package de.zaltatia.wbcustomizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class WbStateManager {
    public static int r = 0, g = 0, b = 255, alpha = 255;
    public static boolean customColorActive = false;
    public static boolean hidden = false;
    public static int warnR = 255, warnG = 0, warnB = 0, warnAlpha = 255;
    public static boolean pulseEnabled = false;
    public static int pulseR = 255, pulseG = 128, pulseB = 0, pulseSpeed = 3;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void load(MinecraftServer server) {
        Path path = getSavePath(server);
        try {
            // A missing file is parsed as an empty object, so every field falls back to its
            // default, the same values as the initialisers.
            String json = Files.exists(path) ? new String(Files.readAllBytes(path)) : "{}";
            JsonObject obj = GSON.fromJson(json, JsonObject.class);
            // Gson returns null for blank input, in which case the current values are kept.
            if (obj == null) return;
            r = getInt(obj, "r", 0);
            g = getInt(obj, "g", 0);
            b = getInt(obj, "b", 255);
            alpha = getInt(obj, "alpha", 255);
            customColorActive = getBool(obj, "customColorActive", false);
            hidden = getBool(obj, "hidden", false);
            warnR = getInt(obj, "warnR", 255);
            warnG = getInt(obj, "warnG", 0);
            warnB = getInt(obj, "warnB", 0);
            warnAlpha = getInt(obj, "warnAlpha", 255);
            pulseEnabled = getBool(obj, "pulseEnabled", false);
            pulseR = getInt(obj, "pulseR", 255);
            pulseG = getInt(obj, "pulseG", 128);
            pulseB = getInt(obj, "pulseB", 0);
            pulseSpeed = getInt(obj, "pulseSpeed", 3);
        } catch (IOException | JsonSyntaxException e) {
            WbCustomizerMod.LOGGER.error("Failed to load wbcustomizer state: {}", e.getMessage());
        }
    }

    public static void save(MinecraftServer server) {
        Path path = getSavePath(server);
        try {
            // Creates the world folder if it is absent, so the first write does not fail for a
            // missing parent.
            Files.createDirectories(path.getParent());
            JsonObject obj = new JsonObject();
            obj.addProperty("r", r);
            obj.addProperty("g", g);
            obj.addProperty("b", b);
            obj.addProperty("alpha", alpha);
            obj.addProperty("customColorActive", customColorActive);
            obj.addProperty("hidden", hidden);
            obj.addProperty("warnR", warnR);
            obj.addProperty("warnG", warnG);
            obj.addProperty("warnB", warnB);
            obj.addProperty("warnAlpha", warnAlpha);
            obj.addProperty("pulseEnabled", pulseEnabled);
            obj.addProperty("pulseR", pulseR);
            obj.addProperty("pulseG", pulseG);
            obj.addProperty("pulseB", pulseB);
            obj.addProperty("pulseSpeed", pulseSpeed);
            // Replaces the whole file with the current snapshot on each call.
            Files.write(path, GSON.toJson(obj).getBytes());
        } catch (IOException e) {
            WbCustomizerMod.LOGGER.error("Failed to save wbcustomizer state: {}", e.getMessage());
        }
    }

    private static Path getSavePath(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve("wbcustomizer_state.json");
    }

    private static int getInt(JsonObject obj, String key, int def) {
        // A key that is present must hold a value convertible to the requested type; the default
        // applies only when the key is absent.
        return obj.has(key) ? obj.get(key).getAsInt() : def;
    }

    private static boolean getBool(JsonObject obj, String key, boolean def) {
        return obj.has(key) ? obj.get(key).getAsBoolean() : def;
    }
}
