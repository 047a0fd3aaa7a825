/*
 * Registers the sync payload for server-to-client play traffic and sends a snapshot of the current
 * state either to every connected player or to a single player.
 */
package de.zaltatia.wbcustomizer.network;

import de.zaltatia.wbcustomizer.WbCustomizerMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class WbNetwork {

    // Register as a client-bound (S2C) play payload.
    public static void registerPayloads() {
        PayloadTypeRegistry.clientboundPlay().register(SyncBorderStatePacket.TYPE, SyncBorderStatePacket.CODEC);
    }

    public static void sendToAll() {
        MinecraftServer server = WbCustomizerMod.currentServer;
        // With no current server there is no player list, so nothing is sent.
        if (server == null) return;

        // Built once and reused, so every player gets the same snapshot.
        SyncBorderStatePacket pkt = SyncBorderStatePacket.fromState();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(player, pkt);
        }
    }

    public static void sendToPlayer(ServerPlayer player) {
        ServerPlayNetworking.send(player, SyncBorderStatePacket.fromState());
    }
}
