package de.zaltatia.wbcustomizer.client;

import de.zaltatia.wbcustomizer.network.WbNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wbcustomizer", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    /** Advances the pulse animation by one tick. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        // While pulsing is off nothing advances, so tickCounter and pulseProgress keep their last
        // values.
        if (!ClientBorderState.pulseEnabled) return;

        // higher speed = shorter cycle; each speed step removes 20 ticks
        int totalTicks = 220 - (ClientBorderState.pulseSpeed * 20);

        // pulseSpeed must stay within 1 to 10. Speed 3 gives a 160-tick cycle and 10 gives 20.
        // Speed 11 would make this modulo divide by zero.
        ClientBorderState.tickCounter =
            (ClientBorderState.tickCounter + 1) % totalTicks;

        // ramp up during the first half of the cycle, down during the second
        float half = totalTicks / 2.0f;
        // For a 160-tick cycle, progress is 0 at tick 0, 1 at tick 80 and 0.5 at tick 120.
        ClientBorderState.pulseProgress = ClientBorderState.tickCounter < half
            ? (ClientBorderState.tickCounter / half)
            : 1.0f - ((ClientBorderState.tickCounter - half) / half);
    }

    /** Sync current border state to a player when they log in. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            WbNetwork.sendToPlayer(sp);
        }
    }
}
