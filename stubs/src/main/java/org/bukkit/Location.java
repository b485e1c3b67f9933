package org.bukkit;

/** Stand-in for the Bukkit API (see README.md): where a player stands; only the world is kept. */
public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
