package telnevan.InTime.Commands;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /time [name]. With no argument, a player sees their own age and time. The console must
 * give a name.
 */
public class Command_Time implements CommandExecutor {
	private intime plugin;
	
	public Command_Time(intime plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		intimeAPI itapi = intimeAPI.getInstance();
		// If the sender is a player
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// If the command is only /time
			if (args.length == 0) {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + player.getName());
				sender.sendMessage(ChatColor.GREEN + "AGE: " + ChatColor.GOLD + itapi.getAgeString(player.getName()));
				// If true, get original time layout
				if (plugin.getConfig().getBoolean("Original Time Layout")) {
					// The "Original Time Layout" config flag picks getTimeLayout. When the flag is
					// false or missing, getBoolean returns false and getTimeString is used.
					sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeLayout(player.getName()));
				}
				// If false, get new time layout
				else {
					sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeString(player.getName()));
				}
			}
			// If the command is /time {player}
			else if (args.length >= 1) {
				// Check if the player exists
				if (itapi.hasTime(args[0])) {
					// Only args[0] is used; further arguments are ignored. A name without a time
					// record is reported as not existing.
					sender.sendMessage(ChatColor.LIGHT_PURPLE + args[0]);
					sender.sendMessage(ChatColor.GREEN + "AGE: " + ChatColor.GOLD + itapi.getAgeString(args[0]));
					// If is true, get original time layout
					if (plugin.getConfig().getBoolean("Original Time Layout")) {
						sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeLayout(args[0]));
					}
					// If false, get new time layout
					else {
						sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeString(args[0]));
					}
				} 
				// If the player doesn't exist
				else {
					sender.sendMessage(ChatColor.RED + args[0] + " does not exist.");
				}
			}
		}
		// If the sender is the console
		else {
			// Check if a player's name has been added
			if (args.length >= 1) {
				// If name exists
				if (itapi.hasTime(args[0])) {
					// The console gets no output at all when no name is given.
					sender.sendMessage(ChatColor.LIGHT_PURPLE + args[0]);
					sender.sendMessage(ChatColor.GREEN + "AGE: " + ChatColor.GOLD + itapi.getAgeString(args[0]));
					// If is true, get original time layout
					if (plugin.getConfig().getBoolean("Original Time Layout")) {
						sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeLayout(args[0]));
					}
					// If false, get new time layout
					else {
						sender.sendMessage(ChatColor.GREEN + "TIME: " + ChatColor.GOLD + itapi.getTimeString(args[0]));
					}
				} 
				// If the name doesn't exist
				else {
					sender.sendMessage(ChatColor.RED + args[0] + " does not exist.");
				}
			}
		}
		// Command completed
		return true;
	}
}
