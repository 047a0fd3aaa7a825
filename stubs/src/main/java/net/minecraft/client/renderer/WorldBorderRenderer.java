// Stand-in for Minecraft's world border renderer: extract fills the render state from the border, render draws it.
// The loader adds the mods' mixins to MIXINS; their @Inject handlers run at HEAD and RETURN of extract and render
// with the method's arguments and a CallbackInfo, as Mixin weaves them into the game.
package net.minecraft.client.renderer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.state.level.WorldBorderRenderState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class WorldBorderRenderer {
    public static final List<Object> MIXINS = new ArrayList<>();

    private static final int VANILLA_TINT = 0xFF20A0FF;

    private String drawn;

    // Alpha falls from 1 at the border to 0 at the view distance.
    public void extract(WorldBorder border, float partialTick, Vec3 cameraPos, double viewDistance, WorldBorderRenderState state) {
        if (inject("extract", "HEAD", border, partialTick, cameraPos, viewDistance, state)) return;
        double distance = border.getDistanceToBorder(cameraPos.x(), cameraPos.z());
        state.alpha = Math.max(0.0, Math.min(1.0, 1.0 - distance / viewDistance));
        state.tint = VANILLA_TINT;
        inject("extract", "RETURN", border, partialTick, cameraPos, viewDistance, state);
    }

    public void render(WorldBorderRenderState state, Vec3 cameraPos, double minY, double maxY) {
        drawn = null;
        if (inject("render", "HEAD", state, cameraPos, minY, maxY)) return;
        if (state.alpha <= 0.0) return;
        drawn = String.format(Locale.ROOT, "#%06X, alpha %.2f", state.tint & 0xFFFFFF, state.alpha);
        inject("render", "RETURN", state, cameraPos, minY, maxY);
    }

    // What the last render drew, or null when it drew nothing.
    public String drawn() {
        return drawn;
    }

    // Runs the handlers injected at this point; true when one of them cancelled the method.
    private boolean inject(String method, String at, Object... args) {
        for (Object mixin : MIXINS) {
            for (Method handler : mixin.getClass().getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method)
                        || Arrays.stream(inject.at()).noneMatch(point -> point.value().equals(at))) continue;
                CallbackInfo ci = new CallbackInfo(method, inject.cancellable());
                Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
                handlerArgs[args.length] = ci;
                try {
                    handler.setAccessible(true);
                    handler.invoke(mixin, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Mixin handler " + handler + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (ci.isCancelled()) return true;
            }
        }
        return false;
    }
}
