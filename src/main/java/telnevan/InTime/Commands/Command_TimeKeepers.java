package telnevan.InTime.Commands;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Lists Time Keepers, either all of them or filtered by online or offline status. Any sender may
 * run it.
 */
public class Command_TimeKeepers implements CommandExecutor{
	private intime plugin;

	public Command_TimeKeepers(intime plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		intimeAPI itapi = intimeAPI.getInstance();
		
		// Check if the command only had /timekeepers
		if (args.length == 0) {
			sender.sendMessage(ChatColor.LIGHT_PURPLE + "Time Keepers:");
			// List all Time Keepers
			for (String name : itapi.getTimeKeepers()) {
				sender.sendMessage(ChatColor.AQUA + name);
			}
			return true;
		}
		// /timekeepers {online|offline}
		else {
			// Get the Time Keepers that are online
			if (args[0].equalsIgnoreCase("online")) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "Online Time Keepers:");
				// Check the online Time Keepers
				for (String name : itapi.getTimeKeepers()) {
					// Each name is checked with plugin.isOnline when the list is built, so the
					// result reflects that moment.
					if (plugin.isOnline(name)) {
						sender.sendMessage(ChatColor.AQUA + name);
					}
				}
				return true;
			}
			// Get the Time Keepers that are offline
			else if (args[0].equalsIgnoreCase("offline")) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "Offline Time Keepers:");
				// Check the offline Time Keepers
				for (String name : itapi.getTimeKeepers()) {
					if (!plugin.isOnline(name)) {
						sender.sendMessage(ChatColor.AQUA + name);
					}
				}
				return true;
			}
		}
		// An unrecognised argument sends nothing.
		return true;
	}
}
