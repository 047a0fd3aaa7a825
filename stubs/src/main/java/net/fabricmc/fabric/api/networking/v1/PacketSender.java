// Stand-in for Fabric API's PacketSender, handed to JOIN callbacks; the mod sends through ServerPlayNetworking instead.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
