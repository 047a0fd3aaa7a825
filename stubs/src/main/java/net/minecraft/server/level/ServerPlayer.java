// Stand-in for Minecraft's server-side player: keeps the chat lines the server sends it until the client shows them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public final List<Component> chat = new ArrayList<>();

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }
}
