package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (see README.md): a player breaks a block. */
public class BlockBreakEvent extends Event {
	/**
	 * Bukkit also takes the broken block.
	 */
	public BlockBreakEvent(Player player) {
		super(player);
	}
}
