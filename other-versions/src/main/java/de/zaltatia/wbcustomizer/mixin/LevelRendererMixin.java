/*
 * Changes how the client draws the world border, reading shared static fields from
 * ClientBorderState. A head injection skips drawing when the border is hidden. Otherwise the first
 * shader-color call in the border renderer is intercepted, and its color and alpha are replaced
 * while a custom color or pulse is active.
 */
package de.zaltatia.wbcustomizer.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import de.zaltatia.wbcustomizer.client.ClientBorderState;

import net.minecraft.class_4184;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

  // Cancel all rendering when hidden
  @Inject(method = "renderWorldBorder", at = @At("HEAD"), cancellable = true)
  private void onRenderWorldBorderHead(class_4184 camera, CallbackInfo ci) {
    // Cancelling at the head skips the rest of the method, so the color redirect below never runs.
    if (ClientBorderState.hidden) ci.cancel();
  }

  // Redirect the first setShaderColor call in renderWorldBorder
  @Redirect(
      method = "renderWorldBorder",
      at = @At(
          value = "INVOKE",
          target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderColor(FFFF)V",
          ordinal = 0))
  private void redirectBorderColor(float r, float g, float b, float a) {
    // With neither option active, the game's own color passes through unchanged.
    if (!ClientBorderState.customColorActive && !ClientBorderState.pulseEnabled) {
      RenderSystem.setShaderColor(r, g, b, a);
      return;
    }
    // Alpha is stored as 0 to 255, so 128 gives a multiplier of about 0.5.
    float aMult = ClientBorderState.alpha / 255.0f;
    float rr, gg, bb;
    // Pulse takes precedence, so the warning color applies only when pulse is off.
    if (ClientBorderState.pulseEnabled) {
      float[] pc = ClientBorderState.getCurrentColor();
      rr = pc[0]; gg = pc[1]; bb = pc[2];
    } else {
      if (ClientBorderState.isInWarningRange()) {
        rr = ClientBorderState.warnR / 255.0f;
        gg = ClientBorderState.warnG / 255.0f;
        bb = ClientBorderState.warnB / 255.0f;
        // In warning range, the warning alpha replaces the normal multiplier.
        aMult = ClientBorderState.warnAlpha / 255.0f;
      } else {
        float[] cc = ClientBorderState.getCurrentColor();
        rr = cc[0]; gg = cc[1]; bb = cc[2];
      }
    }
    // The multiplier scales the game's alpha rather than replacing it.
    RenderSystem.setShaderColor(rr, gg, bb, a * aMult);
  }
}
