package telnevan.InTime.Commands;

import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /itadmin. A player sender must be a Time Keeper. Any non-player sender, such as the
 * console, runs the same subcommands with no rights check. Every path returns true, so usage hints
 * are sent from here rather than by Bukkit.
 */
public class Command_Admin implements CommandExecutor {
	private intime plugin;

	public Command_Admin(intime plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		intimeAPI itapi = intimeAPI.getInstance();
		
		// Players need Time Keeper rights
		if (sender instanceof Player) {
			Player splayer = (Player) sender;
			// Rights are looked up by the sender's name on each call, so a demoted Time Keeper
			// loses access at once.
			if (itapi.isTimeKeeper(splayer.getName())) {
				// If no subcommand is entered
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "/itadmin give|take|set|reset|timekeeper [name] [amount]");
					return true;
				}
				// Check if this is a give command
				if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("add")) {
					// Argument checker
					if (args.length > 1) {
						String name = args[1]; // Get the name to give to
						String amount = ""; // Initialize the amount string
						// Everything after the name is joined with single spaces so a multi-word
						// amount reaches the API as one string; e.g. args {"give","Bob","x","y"}
						// gives amount "x y". With only a name, amount stays "" and is still
						// passed on.
						for (int idx=2; idx<args.length; idx++) {
							if (amount.equals("")) {
								amount = args[idx];
							} else {
								amount = amount + " " + args[idx];
							}
						}
						
						// hasTime serves as the existence test. A name with no time record is
						// reported as not existing, and a name that has a record can be changed
						// while that player is offline.
						if (itapi.hasTime(name)) {
							itapi.addTime(name, amount);
							sender.sendMessage(ChatColor.GREEN + "You added " + 
											   amount + " to " + name + "'s time."); // Message the sender
							
							// Check if the player is still in the server
							if (plugin.isOnline(name)) {
								// getPlayer is called only after isOnline has confirmed the name.
								// For an offline target the change still applies and only the
								// notice is skipped.
								Player player = plugin.getServer().getPlayer(name);
								player.sendMessage(ChatColor.GOLD + "A Time Keeper added " + 
											   	   amount + " to your time."); // Message the player
							}
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not exist.");
							return true;
						}
					} else {
						// If no name or amount is entered.
						sender.sendMessage(ChatColor.RED + "/itadmin give [name] [amount]");
					}
				} else if (args[0].equalsIgnoreCase("take") || args[0].equalsIgnoreCase("remove")) {
					// Argument checker
					if (args.length > 1) {
						String name = args[1]; // Get the name to take from
						String amount = "";
						for (int idx=2; idx<args.length; idx++) {
							if (amount.equals("")) {
								amount = args[idx];
							} else {
								amount = amount + " " + args[idx];
							}
						}
						
						if (itapi.hasTime(name)) {
							// The balance is checked before removeTime, so a refused take leaves
							// the target's time unchanged and only the sender is told.
							if (itapi.hasEnoughTime(name, amount)) {
								itapi.removeTime(name, amount);
								sender.sendMessage(ChatColor.GREEN + "You took " + 
										   		   amount + " from " + name + "'s time."); // Message the sender
								
								// Check if the player is still online
								if (plugin.isOnline(name)) {
									Player player = plugin.getServer().getPlayer(name);
									player.sendMessage(ChatColor.GOLD + "A Time Keeper took " + 
									   	   			   amount + " from you."); // Message the player
								}
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + name + " does not have that much time.");
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not exist.");
							return true;
						}
					} else {
						// If no name or amount is entered.
						sender.sendMessage(ChatColor.RED + "/itadmin take [name] [amount]");
					}
				} else if (args[0].equalsIgnoreCase("set")) {
					// Argument checker
					if (args.length > 2) {
						// set requires both a name and an amount (more than two args), while give
						// and take accept a name alone.
						String name = args[1]; // Get the name to set
						String amount = "";
						for (int idx=2; idx<args.length; idx++) {
							if (amount.equals("")) {
								amount = args[idx];
							} else {
								amount = amount + " " + args[idx];
							}
						}
						
						if (itapi.hasTime(name)) {
							itapi.setTime(name, amount);
							sender.sendMessage(ChatColor.GREEN + "You set " + name +
											   "'s time to " + amount + "."); // Message the sender
							
							// Check if the player is online
							if (plugin.isOnline(name)) {
								Player player = plugin.getServer().getPlayer(name);
								player.sendMessage(ChatColor.GOLD + "Your time has been set to " + 
												   amount + " by a Time Keeper."); // Message the player
							}
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not exist.");
							return true;
						}
					} else {
						sender.sendMessage(ChatColor.RED + "/itadmin set [name] [amount]");
					}
				} else if (args[0].equalsIgnoreCase("reset")) {
					// Argument checker
					if (args.length > 1) {
						String name = args[1]; // Get the name to reset
						if (itapi.hasTime(name)) {
							// reset takes no amount. Any arguments after the name are ignored.
							itapi.resetTime(name);
							sender.sendMessage(ChatColor.GREEN + "You reset " + name + "'s time.");
							
							// Check if the player is still online
							if (plugin.isOnline(name)) {
								Player player = plugin.getServer().getPlayer(name);
								player.sendMessage(ChatColor.GOLD + "Your time has been reset by a Time Keeper.");
							}
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not exist.");
						}
					} else {
						sender.sendMessage(ChatColor.RED + "/itadmin reset [name]");
					}
				} else if (args[0].equalsIgnoreCase("timekeeper") || args[0].equalsIgnoreCase("tk")) {
					// Argument checker
					if (args.length > 1) {
						String name = args[1]; // Get the name to promote/demote
						if (itapi.hasTime(name)) {
							// setTimeKeeper is used as a toggle. Its result is read back through
							// isTimeKeeper to decide whether the target was promoted or demoted.
							itapi.setTimeKeeper(name);
							
							// Check if target is now a Time Keeper
							if (itapi.isTimeKeeper(name)) {
								sender.sendMessage(ChatColor.GREEN + "You made " + name + " a Time Keeper.");
								
								// Check if target is still online
								if (plugin.isOnline(name)) {
									Player player = plugin.getServer().getPlayer(name);
									player.sendMessage(ChatColor.GOLD + "You are now a Time Keeper.");
								}
							} 
							// Target is no longer a Time Keeper
							else {
								sender.sendMessage(ChatColor.GREEN + "You removed " + name + "'s Time Keeper rights.");
								
								// Check if still online
								if (plugin.isOnline(name)) {
									Player player = plugin.getServer().getPlayer(name);
									player.sendMessage(ChatColor.GOLD + "Your Time Keeper rights have been removed.");
								}
							}
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not exist.");
						}
					} else {
						// If no name is entered
						sender.sendMessage(ChatColor.RED + "/itadmin timekeeper [name]");
					}
				}
			} else {
				// Players without Time Keeper rights get this reply for every subcommand,
				// including an empty one.
				splayer.sendMessage(ChatColor.RED + "You need to be a Time Keeper to use that command.");
			}
		}
		// If sender is the console
		else {
			// If no subcommand is entered
			if (args.length == 0) {
				// From here on, the console branch mirrors the player branch above without the
				// Time Keeper check.
				sender.sendMessage(ChatColor.RED + "/itadmin give|take|set|reset|timekeeper [name] [amount]");
				return true;
			}
			// Check if this is a give command
			if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("add")) {
				// Argument checker
				if (args.length > 1) {
					String name = args[1]; // Get the name to give to
					String amount = ""; // Initialize the amount string
					for (int idx=2; idx<args.length; idx++) {
						if (amount.equals("")) {
							amount = args[idx];
						} else {
							amount = amount + " " + args[idx];
						}
					}
					
					if (itapi.hasTime(name)) {
						itapi.addTime(name, amount);
						sender.sendMessage(ChatColor.GREEN + "You added " + 
										   amount + " to " + name + "'s time."); // Message the sender
						
						// Check if the player is still in the server
						if (plugin.isOnline(name)) {
							Player player = plugin.getServer().getPlayer(name);
							player.sendMessage(ChatColor.GOLD + "A Time Keeper added " + 
										   	   amount + " to your time."); // Message the player
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + name + " does not exist.");
						return true;
					}
				} else {
					// If no name or amount is entered.
					sender.sendMessage(ChatColor.RED + "/itadmin give [name] [amount]");
				}
			} else if (args[0].equalsIgnoreCase("take") || args[0].equalsIgnoreCase("remove")) {
				// Argument checker
				if (args.length > 1) {
					String name = args[1]; // Get the name to take from
					String amount = "";
					for (int idx=2; idx<args.length; idx++) {
						if (amount.equals("")) {
							amount = args[idx];
						} else {
							amount = amount + " " + args[idx];
						}
					}
					
					if (itapi.hasTime(name)) {
						if (itapi.hasEnoughTime(name, amount)) {
							itapi.removeTime(name, amount);
							sender.sendMessage(ChatColor.GREEN + "You took " + 
									   		   amount + " from " + name + "'s time."); // Message the sender
							
							// Check if the player is still online
							if (plugin.isOnline(name)) {
								Player player = plugin.getServer().getPlayer(name);
								player.sendMessage(ChatColor.GOLD + "A Time Keeper took " + 
								   	   			   amount + " from you."); // Message the player
							}
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + name + " does not have that much time.");
							return true;
						}
					} else {
						sender.sendMessage(ChatColor.RED + name + " does not exist.");
						return true;
					}
				} else {
					// If no name or amount is entered.
					sender.sendMessage(ChatColor.RED + "/itadmin take [name] [amount]");
				}
			} else if (args[0].equalsIgnoreCase("set")) {
				// Argument checker
				if (args.length > 2) {
					String name = args[1]; // Get the name to set
					String amount = "";
					for (int idx=2; idx<args.length; idx++) {
						if (amount.equals("")) {
							amount = args[idx];
						} else {
							amount = amount + " " + args[idx];
						}
					}
					
					if (itapi.hasTime(name)) {
						itapi.setTime(name, amount);
						sender.sendMessage(ChatColor.GREEN + "You set " + name +
										   "'s time to " + amount + "."); // Message the sender
						
						// Check if the player is online
						if (plugin.isOnline(name)) {
							Player player = plugin.getServer().getPlayer(name);
							player.sendMessage(ChatColor.GOLD + "Your time has been set to " + 
											   amount + " by a Time Keeper."); // Message the player
						}
						return true;
					} else {
						sender.sendMessage(ChatColor.RED + name + " does not exist.");
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED + "/itadmin set [name] [amount]");
				}
			} else if (args[0].equalsIgnoreCase("reset")) {
				// Argument checker
				if (args.length > 1) {
					String name = args[1]; // Get the name to reset
					if (itapi.hasTime(name)) {
						itapi.resetTime(name);
						sender.sendMessage(ChatColor.GREEN + "You reset " + name + "'s time.");
						
						// Check if the player is still online
						if (plugin.isOnline(name)) {
							Player player = plugin.getServer().getPlayer(name);
							player.sendMessage(ChatColor.GOLD + "Your time has been reset by a Time Keeper.");
						}
					} else {
						sender.sendMessage(ChatColor.RED + name + " does not exist.");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "/itadmin reset [name]");
				}
			} else if (args[0].equalsIgnoreCase("timekeeper") || args[0].equalsIgnoreCase("tk")) {
				// Argument checker
				if (args.length > 1) {
					String name = args[1]; // Get the name to promote/demote
					if (itapi.hasTime(name)) {
						// Same toggle as the player branch. This branch replies only when the name
						// does not exist.
						itapi.setTimeKeeper(name);
					} else {
						sender.sendMessage(ChatColor.RED + name + " does not exist.");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "/itadmin timekeeper [name]");
				}
			}
		}
		// Reached after a usage hint, a reset, a toggle or an unknown subcommand. An unknown
		// subcommand gets no reply.
		return true;
	}
}
