package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (see README.md): a player says something. */
public class AsyncPlayerChatEvent extends Event {
	/**
	 * Bukkit also takes the message and its recipients.
	 */
	public AsyncPlayerChatEvent(Player player) {
		super(player);
	}
}
