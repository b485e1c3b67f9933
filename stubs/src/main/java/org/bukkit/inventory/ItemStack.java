package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API (see README.md): a stack of items; a written book carries a BookMeta. */
public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(int id, int amount) {
		this.type = Material.getMaterial(id);
		this.amount = amount;
		// Only a written book gets meta in this stub; Bukkit gives meta to most types.
		this.meta = type == Material.WRITTEN_BOOK ? new BookMeta() : null;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
