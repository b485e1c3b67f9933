package org.bukkit.inventory;

import java.util.Arrays;

/** Stand-in for the Bukkit API (see README.md): a player's slots; the first one is the hand. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int free = Arrays.asList(slots).indexOf(null);
			// Items that find no free slot are silently dropped; Bukkit returns them.
			if (free >= 0) {
				slots[free] = item;
			}
		}
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
