/*
 * Holds the client's copy of the border settings in static fields, which apply overwrites field by
 * field from each sync packet. It also derives the colour to draw. apply never sets tickCounter
 * and pulseProgress; the client tick handler advances them, and getCurrentColor blends the base
 * colour toward the pulse colour by pulseProgress.
 */
package de.zaltatia.wbcustomizer.client;

import de.zaltatia.wbcustomizer.network.SyncBorderStatePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.border.WorldBorder;

public class ClientBorderState {

    public static int r = 0, g = 0, b = 255, alpha = 255;
    public static boolean customColorActive = false;
    public static boolean hidden = false;

    public static int warnR = 255, warnG = 0, warnB = 0, warnAlpha = 255;

    public static boolean pulseEnabled = false;
    public static int pulseR = 255, pulseG = 128, pulseB = 0;
    public static int pulseSpeed = 3;
    public static int tickCounter = 0;
    public static float pulseProgress = 0F;

    public static void apply(SyncBorderStatePacket pkt) {
        r = pkt.r();
        g = pkt.g();
        b = pkt.b();
        alpha = pkt.alpha();
        customColorActive = pkt.customColorActive();
        hidden = pkt.hidden();
        warnR = pkt.warnR();
        warnG = pkt.warnG();
        warnB = pkt.warnB();
        warnAlpha = pkt.warnAlpha();
        pulseEnabled = pkt.pulseEnabled();
        pulseR = pkt.pulseR();
        pulseG = pkt.pulseG();
        pulseB = pkt.pulseB();
        pulseSpeed = pkt.pulseSpeed();
    }

    /**
     * Returns RGB as 0..1 floats, without alpha. With pulse on, t=0 gives the base colour and t=1
     * the pulse colour; for example b=255 and pulseB=0 at t=0.5 give blue 0.5.
     */
    public static float[] getCurrentColor() {
        if (pulseEnabled) {
            float t = pulseProgress;
            float rr = lerp(r / 255F, pulseR / 255F, t);
            float gg = lerp(g / 255F, pulseG / 255F, t);
            float bb = lerp(b / 255F, pulseB / 255F, t);
            return new float[]{rr, gg, bb};
        }
        return new float[]{r / 255F, g / 255F, b / 255F};
    }

    /**
     * Returns false while no level or player is loaded, so callers need no null checks of their
     * own.
     */
    public static boolean isInWarningRange() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return false;
        WorldBorder border = mc.level.getWorldBorder();
        double dist = border.getDistanceToBorder(mc.player);
        double warnDist = border.getWarningBlocks();
        return dist < warnDist;
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
