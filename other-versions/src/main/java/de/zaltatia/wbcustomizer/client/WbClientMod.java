package de.zaltatia.wbcustomizer.client;

import de.zaltatia.wbcustomizer.network.SyncBorderStatePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class WbClientMod implements ClientModInitializer {

  @Override
  public void onInitializeClient() {
    // Receive border state updates from the server
    ClientPlayNetworking.registerGlobalReceiver(SyncBorderStatePacket.TYPE, (payload, ctx) -> {
      // apply goes through the client's executor, so the state changes on the client thread.
      ctx.client().execute(() -> ClientBorderState.apply(payload));
    });

    // Tick-based pulse animation
    ClientTickEvents.END_CLIENT_TICK.register(mc -> {
      if (!ClientBorderState.pulseEnabled) return;
      // Full pulse cycle lasts 220 - speed*20 ticks; progress rises to 1 and falls back to 0
      int cycleLength = 220 - ClientBorderState.pulseSpeed * 20;
      // pulseSpeed must stay within 1 to 10, as the command allows; 11 would make this modulo
      // divide by zero.
      ClientBorderState.tickCounter = (ClientBorderState.tickCounter + 1) % cycleLength;
      float half = cycleLength / 2f;
      ClientBorderState.pulseProgress = (ClientBorderState.tickCounter < half)
          ? ClientBorderState.tickCounter / half
          : 1.0f - (ClientBorderState.tickCounter - half) / half;
    });
  }
}
