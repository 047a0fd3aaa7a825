/*
 * Mod entry point: construction sets up networking, then registers a listener that loads border
 * state through WbStateManager once a server has started.
 */
package de.zaltatia.wbcustomizer;

import de.zaltatia.wbcustomizer.network.WbNetwork;

import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("wbcustomizer")
public class WbCustomizerMod {

    public static final String MODID = "wbcustomizer";
    public static final Logger LOGGER = LogManager.getLogger();

    public WbCustomizerMod() {
        WbNetwork.init();

        ServerStartedEvent.BUS.addListener(WbCustomizerMod::onServerStarted);
    }

    private static void onServerStarted(ServerStartedEvent event) {
        // Loading waits for this event because it needs the running server instance.
        WbStateManager.load(event.getServer());
        LOGGER.info("Saros Worldborder Customizer: state loaded.");
    }
}
