package telnevan.InTime.Commands;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /pay <target> <amount> between players. Console senders are refused.
 */
public class Command_Pay implements CommandExecutor{
	private intime plugin;

	public Command_Pay(intime plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Check if sender is a player
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			// Check if there is enough arguments
			if (args.length >= 2) {
				intimeAPI itapi = intimeAPI.getInstance();
				// Only the payer's balance is checked. The target just needs a time record, so an
				// offline target can still be paid.
				String playername = player.getName(); // Get the player's name
				String targetname = args[0]; // Get the name of the target
				String amount = ""; // Initialize the amount string
				// The target takes args[0], and everything after it is joined with spaces; e.g.
				// {"Bob","x","y"} gives amount "x y".
				for (int idx=1; idx<args.length; idx++) {
					// If there is no string yet, 
					// set the string to the current index's data
					if (amount.equals("")) {
						amount = args[idx];
					} 
					// Otherwise
					// Add the current index's data to the string
					else {
						amount = amount + " " + args[idx];
					}
				}
				
				// Check if the target name exists
				if (itapi.hasTime(targetname)) {
					// Check if the player has enough time to pay
					if (itapi.hasEnoughTime(playername, amount)) {
						// Remove the amount from the player's time
						itapi.removeTime(playername, amount);
						// Add the amount to the target's time
						itapi.addTime(targetname, amount);
						// Message the player
						player.sendMessage(ChatColor.GREEN + "You gave " + 
								   	   	   targetname + " " + amount + "."); // Message the player
						
						// Check for the online players
						for (Player onlinePlayer : plugin.getServer().getOnlinePlayers()) {
							// Check if the name of the person in the server is the target
							if (onlinePlayer.getName().equalsIgnoreCase(targetname)) {
								// Message the target
								onlinePlayer.sendMessage(ChatColor.GREEN + playername + " gave you " + 
										   			amount + "."); 
							}
						}
						// Time is taken from the payer before the target is credited. The target
						// is matched case-insensitively among online players and notified only if
						// found.
						return true;
					} else {
						player.sendMessage(ChatColor.RED + "You don't have enough time for that.");
						return true;
					}
				} else {
					player.sendMessage(ChatColor.RED + targetname + " does not exist.");
					return true;
				}
			}
		} else {
			sender.sendMessage(ChatColor.RED + "This is for player use only.");
		}
		return true;
	}
}
