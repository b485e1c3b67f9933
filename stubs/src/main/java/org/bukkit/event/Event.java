package org.bukkit.event;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (see README.md): something a player did; a listener may cancel it. */
public class Event {
	private final Player player;
	private boolean cancelled;

	public Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Any event can be cancelled here; in Bukkit only Cancellable ones.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
