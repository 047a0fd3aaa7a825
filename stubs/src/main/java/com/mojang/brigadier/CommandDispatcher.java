// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs a typed line through them.
package com.mojang.brigadier;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final Map<String, ArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public ArgumentBuilder<S> register(ArgumentBuilder<S> command) {
        // A tree whose name is already registered replaces the old one here; Brigadier merges it
        // into the registered node.
        roots.put(command.getName(), command);
        return command;
    }

    // Walks the tree word by word (a literal before an argument) and runs the command of the last node reached.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Collection<ArgumentBuilder<S>> children = roots.values();
        ArgumentBuilder<S> node = null;
        int cursor = 0;
        // Each argument here takes exactly one space-separated word; in Brigadier an argument type
        // reads as much input as it needs.
        for (String word : input.split(" ", -1)) {
            int end = cursor + word.length();
            ArgumentBuilder<S> next = find(children, word, source);
            if (next == null) {
                throw new CommandSyntaxException(node == null ? UNKNOWN : "Incorrect argument for command", input, end);
            }
            if (next.getType() != null) {
                try {
                    arguments.put(next.getName(), next.getType().parse(word));
                } catch (IllegalArgumentException e) {
                    throw new CommandSyntaxException(e.getMessage(), input, end);
                }
            }
            node = next;
            children = next.getChildren();
            cursor = end + 1;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN, input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> find(Collection<ArgumentBuilder<S>> children, String word, S source) {
        ArgumentBuilder<S> argument = null;
        for (ArgumentBuilder<S> child : children) {
            if (!child.canUse(source)) continue;
            if (child.getType() == null) {
                if (child.getName().equals(word)) return child;
            } else if (argument == null) {
                argument = child;
            }
        }
        return argument;
    }
}
