package org.bukkit.inventory.meta;

/** Stand-in for the Bukkit API (see README.md): what an item carries beside its type and amount. */
public class ItemMeta {
}
