/*
 * Carries the server's border appearance settings to clients: the base colour and alpha, the
 * custom-colour and hidden flags, the warning colour and alpha, and the pulse colour and speed.
 * fromState copies WbStateManager's static fields into a packet, and encode writes them to the
 * buffer. decode reads the values back in the same order, and handle passes the result to
 * ClientBorderState.apply. WbNetwork registers these methods on its channel.
 */
package de.zaltatia.wbcustomizer.network;

import de.zaltatia.wbcustomizer.WbStateManager;
import de.zaltatia.wbcustomizer.client.ClientBorderState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Network packet that synchronises border visual state from server to client.
 */
public class SyncBorderStatePacket {

    public final int r, g, b, alpha;
    public final boolean customColorActive;
    public final boolean hidden;
    public final int warnR, warnG, warnB, warnAlpha;
    public final boolean pulseEnabled;
    public final int pulseR, pulseG, pulseB, pulseSpeed;

    /**
     * Each argument is stored unchanged, with no clamping or validation, so out-of-range values
     * reach the client as sent.
     */
    public SyncBorderStatePacket(int r, int g, int b, int alpha,
                                  boolean customColorActive, boolean hidden,
                                  int warnR, int warnG, int warnB, int warnAlpha,
                                  boolean pulseEnabled, int pulseR, int pulseG, int pulseB, int pulseSpeed) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.alpha = alpha;
        this.customColorActive = customColorActive;
        this.hidden = hidden;
        this.warnR = warnR;
        this.warnG = warnG;
        this.warnB = warnB;
        this.warnAlpha = warnAlpha;
        this.pulseEnabled = pulseEnabled;
        this.pulseR = pulseR;
        this.pulseG = pulseG;
        this.pulseB = pulseB;
        this.pulseSpeed = pulseSpeed;
    }

    /** Build a packet from the server's current state. */
    public static SyncBorderStatePacket fromState() {
        return new SyncBorderStatePacket(
                WbStateManager.r, WbStateManager.g, WbStateManager.b, WbStateManager.alpha,
                WbStateManager.customColorActive, WbStateManager.hidden,
                WbStateManager.warnR, WbStateManager.warnG, WbStateManager.warnB, WbStateManager.warnAlpha,
                WbStateManager.pulseEnabled, WbStateManager.pulseR, WbStateManager.pulseG, WbStateManager.pulseB, WbStateManager.pulseSpeed
        );
    }

    /**
     * The write order is the wire format: twelve 4-byte ints and three booleans, 51 bytes in
     * total. Any change here must be mirrored in decode, or every later field will be read from
     * the wrong offset.
     */
    public static void encode(SyncBorderStatePacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.r);
        buf.writeInt(pkt.g);
        buf.writeInt(pkt.b);
        buf.writeInt(pkt.alpha);
        buf.writeBoolean(pkt.customColorActive);
        buf.writeBoolean(pkt.hidden);
        buf.writeInt(pkt.warnR);
        buf.writeInt(pkt.warnG);
        buf.writeInt(pkt.warnB);
        buf.writeInt(pkt.warnAlpha);
        buf.writeBoolean(pkt.pulseEnabled);
        buf.writeInt(pkt.pulseR);
        buf.writeInt(pkt.pulseG);
        buf.writeInt(pkt.pulseB);
        buf.writeInt(pkt.pulseSpeed);
    }

    /**
     * Reading into locals one by one makes the order explicit, and it must match encode exactly.
     */
    public static SyncBorderStatePacket decode(FriendlyByteBuf buf) {
        int r = buf.readInt();
        int g = buf.readInt();
        int b = buf.readInt();
        int alpha = buf.readInt();
        boolean customColorActive = buf.readBoolean();
        boolean hidden = buf.readBoolean();
        int warnR = buf.readInt();
        int warnG = buf.readInt();
        int warnB = buf.readInt();
        int warnAlpha = buf.readInt();
        boolean pulseEnabled = buf.readBoolean();
        int pulseR = buf.readInt();
        int pulseG = buf.readInt();
        int pulseB = buf.readInt();
        int pulseSpeed = buf.readInt();
        return new SyncBorderStatePacket(r, g, b, alpha, customColorActive, hidden,
                warnR, warnG, warnB, warnAlpha,
                pulseEnabled, pulseR, pulseG, pulseB, pulseSpeed);
    }

    /**
     * Registered with consumerMainThread, so this runs on the client main thread and can safely
     * touch ClientBorderState.
     */
    public static void handle(SyncBorderStatePacket pkt, CustomPayloadEvent.Context ctx) {
        // State is applied before logging, so a failed file write cannot stop the update.
        ClientBorderState.apply(pkt);
        // Appends to wbc_debug.txt in the working directory, creating it if missing, and any
        // exception is silently dropped.
        try {
            Files.writeString(
                Path.of("wbc_debug.txt"),
                "[WBC] Packet received: hidden=" + pkt.hidden + " customColor=" + pkt.customColorActive + " r=" + pkt.r + " g=" + pkt.g + " b=" + pkt.b + "\n",
                StandardOpenOption.CREATE, StandardOpenOption.APPEND
            );
        } catch (Exception ignored) {}
    }
}
