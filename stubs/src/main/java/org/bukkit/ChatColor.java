package org.bukkit;

/** Stand-in for the Bukkit API (see README.md): chat colours, written into messages as colour codes. */
public enum ChatColor {
	/**
	 * Only five colours exist here; Bukkit's ChatColor has many more.
	 */
	AQUA('b'), GOLD('6'), GREEN('a'), LIGHT_PURPLE('d'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
