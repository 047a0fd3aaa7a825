/*
 * Owns the network channel that carries SyncBorderStatePacket, registering it as message id 0 in
 * the play-to-client direction. The registration runs in a static initializer, which is why init
 * exists: calling it forces the class to load. sendToAll and sendToPlayer each take a fresh
 * snapshot with fromState and send it. Failures are appended to a debug file instead of being
 * thrown to the caller.
 */
package de.zaltatia.wbcustomizer.network;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Manages the SimpleChannel used for border-state synchronisation.
 */
public class WbNetwork {

    /**
     * Both version predicates return true, so a peer is never rejected for a protocol mismatch.
     * The version number 1 is declared but not enforced.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("wbcustomizer", "main"))
            .clientAcceptedVersions((status, versions) -> true)
            .serverAcceptedVersions((status, versions) -> true)
            .networkProtocolVersion(1)
            .simpleChannel();

    static {
        // Message id 0 must be the same on both sides, and the codec and main-thread handler come
        // from the packet class.
        CHANNEL.messageBuilder(SyncBorderStatePacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncBorderStatePacket::decode)
                .encoder(SyncBorderStatePacket::encode)
                .consumerMainThread(SyncBorderStatePacket::handle)
                .add();
    }

    /** Call once during mod init to ensure the class is loaded. */
    public static void init() {
        // ensures static block runs
    }

    /** Send the current border state to all players on the server. */
    public static void sendToAll() {
        // Any exception is caught and logged, so callers get no signal that sending failed.
        try {
            CHANNEL.send(SyncBorderStatePacket.fromState(), PacketDistributor.ALL.noArg());
            writeDebug("[WBC] sendToAll() called successfully");
        } catch (Exception e) {
            writeDebug("[WBC] sendToAll() FAILED: " + e);
        }
    }

    /** Send the current border state to a single player. */
    public static void sendToPlayer(ServerPlayer player) {
        try {
            CHANNEL.send(SyncBorderStatePacket.fromState(), PacketDistributor.PLAYER.with(player));
            writeDebug("[WBC] sendToPlayer() called for " + player.getName().getString());
        } catch (Exception e) {
            writeDebug("[WBC] sendToPlayer() FAILED: " + e);
        }
    }

    /**
     * Writes to the same wbc_debug.txt that the packet handler uses, appending one line per call
     * and ignoring I/O errors.
     */
    private static void writeDebug(String msg) {
        try {
            Files.writeString(
                Path.of("wbc_debug.txt"),
                msg + "\n",
                StandardOpenOption.CREATE,
                StandardOpenOption.APPEND
            );
        } catch (Exception ignored) {}
    }
}
