/*
 * Hooks the vanilla world border renderer so that client-side settings in ClientBorderState can
 * hide the border or recolour it. At the start of render, drawing is cancelled whenever the hidden
 * flag is set. After extract fills the render state, the tint is replaced and the alpha is scaled.
 * Pulse mode takes precedence over everything else, then the warning colour while in warning
 * range, then the current colour.
 */
package de.zaltatia.wbcustomizer.mixin;

import com.mojang.blaze3d.systems.RenderPass;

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

@Mixin(WorldBorderRenderer.class)
public class WorldBorderRendererMixin {

    /**
     * Completely cancel border rendering when hidden.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void onRenderHead(WorldBorderRenderState state, RenderPass renderPass, Vec3 cameraPos, double renderDistance, CallbackInfo ci) {
        if (ClientBorderState.hidden) {
            ci.cancel();
        }
    }

    /**
     * Override colour and alpha in the render state after it has been extracted
     * from the world border data, by modifying the tint and alpha fields.
     */
    @Inject(method = "extract", at = @At("RETURN"))
    private void onExtractReturn(WorldBorder border, float partialTick, Vec3 cameraPos, double renderRadius, WorldBorderRenderState state, CallbackInfo ci) {
        // An extracted alpha of zero or less means the border is not being drawn, so the state is
        // left unchanged.
        if (state.alpha <= 0) return;

        // With neither custom colour nor pulse active, the vanilla tint and alpha are kept.
        if (!ClientBorderState.customColorActive && !ClientBorderState.pulseEnabled) return;

        // Converts the 0–255 alpha to a multiplier, for example 128 becomes about 0.502.
        float overrideAlpha = ClientBorderState.alpha / 255.0f;
        
        float r, g, b;
        // Pulse is checked before the warning range, so an active pulse hides the warning colour
        // entirely.
        if (ClientBorderState.pulseEnabled) {
            float[] currentColor = ClientBorderState.getCurrentColor();
            r = currentColor[0];
            g = currentColor[1];
            b = currentColor[2];
        } else {
            // Check warning distance
            if (ClientBorderState.isInWarningRange()) {
                r = ClientBorderState.warnR / 255.0f;
                g = ClientBorderState.warnG / 255.0f;
                b = ClientBorderState.warnB / 255.0f;
                // Only this branch replaces the configured alpha, so the warning can have its own
                // opacity.
                overrideAlpha = ClientBorderState.warnAlpha / 255.0f;
            } else {
                float[] currentColor = ClientBorderState.getCurrentColor();
                r = currentColor[0];
                g = currentColor[1];
                b = currentColor[2];
            }
        }

        // The cast truncates rather than rounds, so 0.5 becomes 127, not 128.
        int ri = (int)(r * 255);
        int gi = (int)(g * 255);
        int bi = (int)(b * 255);

        // Override tint to custom colour (ARGB format)
        state.tint = ARGB.color(255, ri, gi, bi);

        // Override alpha
        state.alpha *= overrideAlpha;
    }
}
