package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (see README.md): a player places a block. */
public class BlockPlaceEvent extends Event {
	/**
	 * Bukkit also takes the blocks, the item and the hand.
	 */
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
