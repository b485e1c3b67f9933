package org.bukkit;

/** Stand-in for the Bukkit API (see README.md): the item types the plugin meets, by item id. */
public enum Material {
	AIR(0), WRITTEN_BOOK(387);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		// An unknown id throws here; Bukkit's getMaterial gives null.
		throw new IllegalArgumentException("No material has the id " + id);
	}
}
