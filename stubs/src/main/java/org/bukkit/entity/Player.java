package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API (see README.md): an online player. Damage that takes the health to 0
 * fires the death event, drops the inventory and respawns the player with full health.
 */
public class Player extends OfflinePlayer implements CommandSender {
	private static final double MAX_HEALTH = 20;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private double health = MAX_HEALTH;

	public Player(Server server, String name, String world) {
		super(server, name);
		this.location = new Location(new World(world));
	}

	public void sendMessage(String message) {
		server.print("[" + getName() + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}

	public ItemStack getItemInHand() {
		// Always slot 0, whereas Bukkit uses the held slot.
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(0, 0) : hand;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	public void kickPlayer(String message) {
		server.kick(getName(), message);
	}

	public void damage(double amount) {
		health -= amount;
		if (health > 0) {
			return;
		}
		List<ItemStack> drops = new ArrayList<>(Arrays.asList(inventory.getContents()));
		drops.removeIf(Objects::isNull);
		PlayerDeathEvent death = new PlayerDeathEvent(this, drops);
		server.getPluginManager().callEvent(death);
		for (ItemStack drop : death.getDrops()) {
			server.print("drop: " + drop);
		}
		inventory.clear();
		// The player is alive again at once with full health, whereas in Bukkit a dead player
		// stays dead until they respawn.
		health = MAX_HEALTH;
	}
}
