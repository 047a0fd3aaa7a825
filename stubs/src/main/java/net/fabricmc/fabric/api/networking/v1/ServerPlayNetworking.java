// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and sends the bytes
// to the client, which in the stand-in game runs in the same process.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        PayloadTypeRegistry.clientboundPlay().<CustomPacketPayload>codec(payload.type()).encode(buf, payload);
        ClientPlayNetworking.receive(payload.type(), buf);
    }
}
