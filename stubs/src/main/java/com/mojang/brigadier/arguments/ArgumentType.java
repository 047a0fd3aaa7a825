// Stand-in for Brigadier's ArgumentType: turns one typed word into a value, or says why it can't.
package com.mojang.brigadier.arguments;

@FunctionalInterface
public interface ArgumentType<T> {
    // Throws IllegalArgumentException with the message the player is shown.
    T parse(String word);
}
