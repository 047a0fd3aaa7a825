/*
 * Client entry point. Sync packets are applied to ClientBorderState inside client().execute, so
 * the static fields are written on the client thread, not the network thread. Each end of client
 * tick advances the pulse animation while pulse is enabled.
 */
package de.zaltatia.wbcustomizer.client;

import de.zaltatia.wbcustomizer.network.SyncBorderStatePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class WbClientMod implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(SyncBorderStatePacket.TYPE, (payload, ctx) ->
            ctx.client().execute(() -> ClientBorderState.apply(payload)));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!ClientBorderState.pulseEnabled) return;
            // The command accepts speed 1..10, giving 200..20 ticks per cycle. For example, speed
            // 3 gives 160 ticks: progress climbs 0→1 over ticks 0..79 and falls back over 80..159,
            // a triangle wave.
            int cycleLength = 220 - ClientBorderState.pulseSpeed * 20;
            ClientBorderState.tickCounter = (ClientBorderState.tickCounter + 1) % cycleLength;
            float half = cycleLength / 2F;
            ClientBorderState.pulseProgress = ClientBorderState.tickCounter < half
                ? ClientBorderState.tickCounter / half
                : 1F - (ClientBorderState.tickCounter - half) / half;
        });
    }
}
