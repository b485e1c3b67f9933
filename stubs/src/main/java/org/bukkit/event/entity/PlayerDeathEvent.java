package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API (see README.md): a player died; listeners may change what drops. */
public class PlayerDeathEvent extends Event {
	private final List<ItemStack> drops;

	/**
	 * Bukkit also takes the dropped experience and a death message.
	 */
	public PlayerDeathEvent(Player player, List<ItemStack> drops) {
		super(player);
		this.drops = drops;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
