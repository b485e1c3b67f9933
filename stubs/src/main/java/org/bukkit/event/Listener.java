package org.bukkit.event;

/** Stand-in for the Bukkit API (see README.md): a class whose @EventHandler methods receive events. */
public interface Listener {
}
