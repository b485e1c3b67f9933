package telnevan.InTime.Commands;

import telnevan.InTime.BookItem;
import telnevan.InTime.intime;
import telnevan.InTime.intimeAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /timecard. "create" moves time from the player's account into a written-book card, and
 * "add" moves a card's time back into the account.
 */
public class Command_TimeCard implements CommandExecutor{
	private intime plugin;

	public Command_TimeCard(intime plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		intimeAPI itapi = intimeAPI.getInstance();
		// Checks if the sender is a player
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Check if enough arguments for the command
			if (args.length > 0) {
				// Check if the command is for creation of a time-card
				if (args[0].equalsIgnoreCase("create")) {
					// Checks if arguments has time
					if (args.length > 1) {
						String amount = "";
						// The amount is args[1] onward joined with spaces. The player must have a
						// time record and enough time. If either check fails, nothing is removed
						// and no message is sent.
						for (int idx=1; idx<args.length; idx++) {
							if (amount.equals("")) {
								amount = args[idx];
							} else {
								amount = amount + " " + args[idx];
							}
						}
						
						// Check if the player has enough time for the amount
						if (itapi.hasTime(player.getName()) && itapi.hasEnoughTime(player.getName(), amount)) {
							// Remove the time from player's time account
							itapi.removeTime(player.getName(), amount);
							// Create time card
							ItemStack timecard = itapi.createTimeCard(player.getName(), amount, 1);
							// Give the player the time card
							player.getInventory().addItem(timecard);
							// Updates the inventory of the player
							player.updateInventory();
						}
						// Time is removed before the card is given, and true is returned whether
						// or not a card was made.
						return true;
					} else {
						// If the create is without amount
						// Sends a message to the player
						player.sendMessage(ChatColor.RED + "/timecard create [amount]");
					}
				} 
				// If the command is for the addition of time to the player's account
				else if (args[0].equalsIgnoreCase("add")) {
					// Check what item is in the player's hand
					if (player.getItemInHand().getType().equals(Material.WRITTEN_BOOK)) {
						// Creates a book item and
						// put the item in the hand of the player to the book item class
						BookItem bi = new BookItem(player.getItemInHand());
						
						// Check if the book's title is Time Card
						if (bi.getTitle().equalsIgnoreCase("time card")) {
							// Check if the author is InTime
							if (bi.getAuthor().equals("InTime")) {
								// Get the first page of the book
								String amount = bi.getPages()[0];
								// A card counts only if its title matches "time card" ignoring
								// case and its author is exactly "InTime". Its first page is taken
								// as the amount, so that page must hold the amount in a form
								// addTime accepts.
								itapi.addTime(player.getName(), amount); // Add the time to the player's time
								// Remove the item from player's hand
								player.setItemInHand(null); 
								player.sendMessage(ChatColor.GREEN + "Added " + amount + " to your time."); // Send confirmation message to player
							}
							// If the author is not InTime
							else {
								// Possibly a fake time card
								player.sendMessage(ChatColor.RED + "This is not a real Time Card and will now be deleted.");
								// A written book titled Time Card with any other author is
								// destroyed without adding time.
								player.setItemInHand(null); 
							}
						} else {
							// What player has in their hand is not a time card
							player.sendMessage(ChatColor.RED + "You need a time card in your hand to use this command.");
						}
					} else {
						// What the player has in their hand is not a written book
						player.sendMessage(ChatColor.RED + "You need a time card in your hand to use this command.");
					}
				}
			}
		}
		// Non-player senders, a bare /timecard and unknown subcommands all get no reply.
		return true;
	}
}
