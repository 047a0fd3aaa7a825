// Stand-in for Minecraft's WorldBorderRenderState: what one frame draws of the border.
package net.minecraft.client.renderer.state.level;

public class WorldBorderRenderState {
    public double alpha;
    public int tint;
}
