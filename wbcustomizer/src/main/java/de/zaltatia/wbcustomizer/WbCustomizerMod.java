/*
 * Wires up the mod's server side when it initialises. It registers network payloads and commands,
 * then hooks the server lifecycle and player join events. When the server starts, it is stored in
 * currentServer and WbStateManager.load runs. On stop the field goes back to null, so code reading
 * currentServer must allow null. Each joining player is passed to WbNetwork.sendToPlayer.
 */
package de.zaltatia.wbcustomizer;

import de.zaltatia.wbcustomizer.command.WbCommands;
import de.zaltatia.wbcustomizer.network.WbNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WbCustomizerMod implements ModInitializer {

    public static final String MODID = "wbcustomizer";

    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public static MinecraftServer currentServer = null;

    @Override
    public void onInitialize() {
        WbNetwork.registerPayloads();
        WbCommands.register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            currentServer = server;
            WbStateManager.load(server);
            LOGGER.info("Saros Worldborder Customizer: state loaded.");
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            currentServer = null;
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            WbNetwork.sendToPlayer(handler.player);
        });
    }
}
