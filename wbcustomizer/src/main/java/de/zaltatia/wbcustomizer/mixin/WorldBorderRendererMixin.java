package de.zaltatia.wbcustomizer.mixin;

import de.zaltatia.wbcustomizer.client.ClientBorderState;

import net.minecraft.client.renderer.WorldBorderRenderer;
import net.minecraft.client.renderer.state.level.WorldBorderRenderState;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the vanilla border renderer. render can be skipped entirely, and the state that extract
 * fills is recolored afterwards.
 */
@Mixin(WorldBorderRenderer.class)
public class WorldBorderRendererMixin {

    // Suppress all border rendering when hidden
    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderHead(WorldBorderRenderState currentState,
                               Vec3 cameraPos, double minY, double maxY,
                               CallbackInfo ci) {
        if (ClientBorderState.hidden) {
            // Cancelling at HEAD skips the whole render call for this frame, so no border is drawn
            // whatever extract produced.
            ci.cancel();
        }
    }

    // After extract() has filled currentState from the world border,
    // override the tint with the configured color.
    //
    // Priority (highest → lowest):
    //   1. Pulse (if active)
    //   2. Warning zone (if player is in warning range)
    //   3. Custom color (if enabled)
    //   4. Vanilla (return early, leaving the extracted tint)
    @Inject(
            method = "extract",
            at = @At("RETURN")
    )
    private void onExtractReturn(WorldBorder worldBorder,
                                  float partialTick,
                                  Vec3 cameraPos,
                                  double viewDistance,
                                  WorldBorderRenderState currentState,
                                  CallbackInfo ci) {
        // Vanilla left the border invisible, so there is nothing to recolor, and multiplying the
        // alpha below could not raise it anyway.
        if (currentState.alpha <= 0.0) return;
        // Apply color override if custom color or pulse is active
        if (!ClientBorderState.customColorActive && !ClientBorderState.pulseEnabled) return;

        float r, g, b;
        // The configured alpha of 0–255 becomes a 0–1 factor, e.g. 128 → about 0.502.
        float alpha = ClientBorderState.alpha / 255.0f;

        // Pulse wins over the warning zone. Both pulse and the custom color read getCurrentColor,
        // which must return at least three components in 0–1.
        if (ClientBorderState.pulseEnabled) {
            float[] rgb = ClientBorderState.getCurrentColor();
            r = rgb[0];
            g = rgb[1];
            b = rgb[2];
        } else if (ClientBorderState.isInWarningRange()) {
            r = ClientBorderState.warnR / 255.0f;
            g = ClientBorderState.warnG / 255.0f;
            b = ClientBorderState.warnB / 255.0f;
            // Inside the warning range the warning alpha replaces the configured alpha.
            alpha = ClientBorderState.warnAlpha / 255.0f;
        } else {
            float[] rgb = ClientBorderState.getCurrentColor();
            r = rgb[0];
            g = rgb[1];
            b = rgb[2];
        }

        // tint is a packed ARGB int
        int ir = (int)(r * 255.0f);
        int ig = (int)(g * 255.0f);
        int ib = (int)(b * 255.0f);
        currentState.tint = ARGB.color(255, ir, ig, ib);
        // Multiplying keeps vanilla's fade, e.g. 0.8 × 0.5 = 0.4.
        currentState.alpha *= alpha;
    }
}
