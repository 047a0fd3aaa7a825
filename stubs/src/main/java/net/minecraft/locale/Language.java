// Stand-in for Minecraft's language table: the en_us entries of every loaded mod's assets/<id>/lang/en_us.json.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    private Language() {
    }

    public static void load(String modId) throws IOException {
        InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ENTRIES.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
        }
    }

    /**
     * This lookup is static here, while the game looks keys up on the instance from
     * Language.getInstance().
     */
    public static String getOrDefault(String key) {
        return ENTRIES.getOrDefault(key, key);
    }
}
