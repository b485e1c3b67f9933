package org.bukkit;

/** Stand-in for the Bukkit API (see README.md): a player known by name, online or not. */
public class OfflinePlayer {
	protected final Server server;
	private final String name;

	public OfflinePlayer(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}
}
