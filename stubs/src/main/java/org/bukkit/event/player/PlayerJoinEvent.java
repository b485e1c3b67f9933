package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (see README.md): a player comes online. */
public class PlayerJoinEvent extends Event {
	/**
	 * Bukkit also takes the join message.
	 */
	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
