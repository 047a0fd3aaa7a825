/*
 * Carries a snapshot of the border settings as a custom network payload: base color and alpha,
 * custom-color and hidden flags, warning color and alpha, and pulse flag, color and speed.
 * fromState copies the current static values of WbStateManager into the record. CODEC writes the
 * fifteen fields as ints and booleans in declaration order and reads them back in that same order
 * to rebuild the record. TYPE ties the payload to its identifier.
 */
package de.zaltatia.wbcustomizer.network;

import de.zaltatia.wbcustomizer.WbStateManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncBorderStatePacket(
        int r, int g, int b, int alpha,
        boolean customColorActive, boolean hidden,
        int warnR, int warnG, int warnB, int warnAlpha,
        boolean pulseEnabled, int pulseR, int pulseG, int pulseB, int pulseSpeed
) implements CustomPacketPayload {

    /**
     * Identifies this payload; type() returns it and WbNetwork registers it with CODEC.
     */
    public static final Type<SyncBorderStatePacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("wbcustomizer", "sync_state"));

    /**
     * The reader must consume fields in exactly the order the writer emits them, since swapping or
     * adding a field on one side only shifts every later value; both lambdas must change together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncBorderStatePacket> CODEC = StreamCodec.of(
            (buf, pkt) -> {
                buf.writeInt(pkt.r());
                buf.writeInt(pkt.g());
                buf.writeInt(pkt.b());
                buf.writeInt(pkt.alpha());
                buf.writeBoolean(pkt.customColorActive());
                buf.writeBoolean(pkt.hidden());
                buf.writeInt(pkt.warnR());
                buf.writeInt(pkt.warnG());
                buf.writeInt(pkt.warnB());
                buf.writeInt(pkt.warnAlpha());
                buf.writeBoolean(pkt.pulseEnabled());
                buf.writeInt(pkt.pulseR());
                buf.writeInt(pkt.pulseG());
                buf.writeInt(pkt.pulseB());
                buf.writeInt(pkt.pulseSpeed());
            },
            buf -> new SyncBorderStatePacket(
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readBoolean(), buf.readBoolean(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readBoolean(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()
            )
    );

    /**
     * Reads every field at call time, so the packet reflects WbStateManager at that moment only;
     * later changes need a new packet.
     */
    public static SyncBorderStatePacket fromState() {
        return new SyncBorderStatePacket(
                WbStateManager.r, WbStateManager.g, WbStateManager.b, WbStateManager.alpha,
                WbStateManager.customColorActive, WbStateManager.hidden,
                WbStateManager.warnR, WbStateManager.warnG, WbStateManager.warnB, WbStateManager.warnAlpha,
                WbStateManager.pulseEnabled, WbStateManager.pulseR, WbStateManager.pulseG, WbStateManager.pulseB, WbStateManager.pulseSpeed
        );
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
