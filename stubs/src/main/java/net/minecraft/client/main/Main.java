// Stand-in for the game's start, doing the Fabric loader's part too. Args WORLD X Z: loads the mods whose
// fabric.mod.json is on the class path, opens the world folder WORLD on an integrated server with the local player
// standing at X Z, then runs each line of standard input as a command typed by that player (an operator), followed
// by 20 client ticks and one frame of the world border. At end of input the server stops.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.WorldBorderRenderer;
import net.minecraft.client.renderer.state.level.WorldBorderRenderState;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Main {
    private static final double VIEW_DISTANCE = 64;

    private static final WorldBorderRenderer BORDER_RENDERER = new WorldBorderRenderer();

    private static boolean launched;
    private static MinecraftServer server;
    private static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: Main WORLD X Z");
            return;
        }
        launch();
        openWorld(Path.of(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
        System.out.println(frame());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                command(line).forEach(message -> System.out.println("[chat] " + message.getString()));
            }
            tick(20);
            System.out.println(frame());
        }
        closeWorld();
    }

    // Loads the mods once, as the game does at its start: languages, client mixins, then main and client entrypoints.
    public static void launch() throws Exception {
        if (launched) return;
        launched = true;
        // The game logs at info, whatever level the tool that started it set for its own log.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        ClassLoader loader = Main.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            mods.add(read(url));
        }
        for (JsonObject mod : mods) {
            Language.load(mod.get("id").getAsString());
            for (JsonElement config : list(mod, "mixins")) {
                JsonObject mixins = read(loader.getResource(config.getAsString()));
                String pkg = mixins.get("package").getAsString();
                for (String side : List.of("mixins", "client")) {
                    for (JsonElement name : list(mixins, side)) WorldBorderRenderer.MIXINS.add(create(pkg + "." + name.getAsString()));
                }
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement name : list(mod.getAsJsonObject("entrypoints"), "main")) ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonObject mod : mods) {
            for (JsonElement name : list(mod.getAsJsonObject("entrypoints"), "client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
    }

    // Starts the integrated server on the world folder, then the local player joins standing at x z.
    public static MinecraftServer openWorld(Path world, double x, double z) {
        MinecraftServer started = new MinecraftServer(world);
        server = started;
        CommandRegistrationCallback.EVENT.listeners().forEach(callback ->
            callback.register(started.getCommands().getDispatcher(), new CommandBuildContext() { }, Commands.CommandSelection.INTEGRATED));
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(callback -> callback.onServerStarted(started));
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.player = new Entity(x, z);
        player = new ServerPlayer();
        started.getPlayerList().getPlayers().add(player);
        ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(player);
        ServerPlayConnectionEvents.JOIN.listeners().forEach(callback -> callback.onPlayReady(handler, new PacketSender() { }, started));
        return started;
    }

    // Runs a line as a command typed by the local player (an operator, level 4) and returns the chat lines it got.
    public static List<Component> command(String line) {
        String input = line.strip();
        if (input.startsWith("/")) input = input.substring(1);
        try {
            server.getCommands().getDispatcher().execute(input, new CommandSourceStack(server, player, 4));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()));
            player.sendSystemMessage(Component.literal(e.getContext()));
        }
        List<Component> chat = List.copyOf(player.chat);
        player.chat.clear();
        return chat;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(callback -> callback.onEndTick(Minecraft.getInstance()));
        }
    }

    // One frame of the world border, seen from the player's eyes: extract, then render.
    public static String frame() {
        Minecraft client = Minecraft.getInstance();
        Vec3 camera = new Vec3(client.player.getX(), 64, client.player.getZ());
        WorldBorderRenderState state = new WorldBorderRenderState();
        BORDER_RENDERER.extract(client.level.getWorldBorder(), 0F, camera, VIEW_DISTANCE, state);
        BORDER_RENDERER.render(state, camera, -64, 320);
        String drawn = BORDER_RENDERER.drawn();
        return drawn == null ? "[frame] border not drawn" : "[frame] border drawn: " + drawn;
    }

    public static void closeWorld() {
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(callback -> callback.onServerStopped(server));
        Minecraft.getInstance().level = null;
        Minecraft.getInstance().player = null;
        server = null;
        player = null;
    }

    private static JsonObject read(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object != null && object.has(key) ? object.getAsJsonArray(key) : List.of();
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
