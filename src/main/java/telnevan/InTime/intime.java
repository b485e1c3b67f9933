/*
 * Main plugin class for an age-and-time game. On enable, it sets up the API and registers the
 * player, death and own listeners. It then schedules the age and time tasks, binds five commands,
 * copies time.yml out if needed and writes config defaults. Its own handlers enforce the build and
 * chat limits. While a limit is on, a player who has time but is not yet at max age has block
 * breaks, placements or chat cancelled.
 */
package telnevan.InTime;

import telnevan.InTime.Commands.Command_Admin;
import telnevan.InTime.Commands.Command_Pay;
import telnevan.InTime.Commands.Command_Time;
import telnevan.InTime.Commands.Command_TimeCard;
import telnevan.InTime.Commands.Command_TimeKeepers;
import telnevan.InTime.Listeneres.DeathListener;
import telnevan.InTime.Listeneres.PlayerListener;
import telnevan.InTime.Tasks.Task_Age;
import telnevan.InTime.Tasks.Task_Time;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class intime extends JavaPlugin implements Listener{
	
	public void onEnable() {
		// The constructed object is not stored here; the handlers below fetch the API through
		// intimeAPI.getInstance().
		new intimeAPI(this);
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new DeathListener(this), this);
		// Registers this class too, so its own @EventHandler methods for blocks and chat receive
		// events.
		pm.registerEvents(this, this);
		
		// At 20 ticks per second, 1200 ticks is 60 seconds, so the age task first runs after one
		// minute and then every minute on the main thread.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Task_Age(this), 1200L, 1200L);
		// A delay and period of 20 ticks run the time task once a second.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Task_Time(this), 20L, 20L);
		
		this.getCommand("intime").setExecutor(new Command_Time(this));
		this.getCommand("itadmin").setExecutor(new Command_Admin(this));
		this.getCommand("pay").setExecutor(new Command_Pay(this));
		this.getCommand("timecard").setExecutor(new Command_TimeCard(this));
		this.getCommand("timekeepers").setExecutor(new Command_TimeKeepers(this));
		// Runs before the config defaults are set, so time.yml exists even on a first start.
		this.createTime();
		Configuration config = this.getConfig();
		// Documents the meaning of the "On Time Out" codes at the top of the saved config.yml.
		config.options().header("On Time Out: 1 = Kill and restart, 2 = Ban, anything else is nothing");
		config.addDefault("Max Age.Hours", 20);
		config.addDefault("Max Age.Minutes", 0);
		config.addDefault("Get Older When Offline", true);
		config.addDefault("Starting Time.Years", 0);
		config.addDefault("Starting Time.Weeks", 0);
		config.addDefault("Starting Time.Days", 5);
		config.addDefault("Starting Time.Hours", 0);
		config.addDefault("Starting Time.Minutes", 0);
		config.addDefault("Starting Time.Seconds", 0);
		config.addDefault("Lose Time When Offline", false);
		config.addDefault("Original Time Layout", true);
		config.addDefault("Freeze time on Worlds.enabled", false);
		String[] defWorlds = {"ExampleWorld"};
		config.addDefault("Freeze time on Worlds.Worlds", defWorlds);
		config.addDefault("Limits.Build", false);
		config.addDefault("Limits.Chat", false);
		config.addDefault("On Time Out", 1);
		
		config.addDefault("Lose Time on Death.Enabled", false);
		config.addDefault("Lose Time on Death.Time Left.Years", 0);
		config.addDefault("Lose Time on Death.Time Left.Weeks", 0);
		config.addDefault("Lose Time on Death.Time Left.Days", 0);
		config.addDefault("Lose Time on Death.Time Left.Hours", 0);
		config.addDefault("Lose Time on Death.Time Left.Minutes", 5);
		config.addDefault("Lose Time on Death.Time Left.Seconds", 0);
		
		String[] examplePlayer = {"ExamplePlayer"};
		config.addDefault("Hidden Time Keepers", examplePlayer);
		
		// With copyDefaults on, saveConfig writes any missing keys with these defaults and keeps
		// values the admin already set.
		config.options().copyDefaults(true);
		this.saveConfig();
	}
	
	public void onDisable() {
	}
	
	//***************************Create time.yml file
	public void createTime() {
		File time = new File(this.getDataFolder(), "time.yml");
		// saveResource with replace false only copies the bundled time.yml when none exists in the
		// data folder.
		if(!(time.exists())) {
			this.saveResource("time.yml", false);
		}
	}
	
	//*********************Check for online players
	public boolean isOnline(String name) {
		// Matches names case-insensitively across all online players without stopping early, and
		// returns false when nobody is online.
		boolean on = false;
		if(getServer().getOnlinePlayers().length > 0) {
			for(Player player: getServer().getOnlinePlayers()) {
				if(player.getName().equalsIgnoreCase(name)) {
					on = true;
				}
			}	
			return on;
		}else {
			return on;
		}
	}
	
	//***************************Build and chat limits
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		intimeAPI itapi = intimeAPI.getInstance();
		Player player = e.getPlayer();
		if(getConfig().getBoolean("Limits.Build")) {
			// Players for whom hasTime is false are not limited, so only tracked players below max
			// age are blocked.
			if(itapi.hasTime(player.getName())) {
				if(!itapi.isMaxAge(player.getName())) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You can not break blocks until you are at the max age.");
				}
			}
		}
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		intimeAPI itapi = intimeAPI.getInstance();
		Player player = e.getPlayer();
		// Same rule as block breaking, checked against the same "Limits.Build" key.
		if(getConfig().getBoolean("Limits.Build")) {
			if(itapi.hasTime(player.getName())) {
				if(!itapi.isMaxAge(player.getName())) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You can not place blocks until you are at the max age.");
				}
			}
		}
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// This chat event may fire off the main server thread, so the config and API calls here
		// can run alongside the scheduled tasks.
		intimeAPI itapi = intimeAPI.getInstance();
		Player player = e.getPlayer();
		// Chat has its own switch, "Limits.Chat", separate from the build limit.
		if(getConfig().getBoolean("Limits.Chat")) {
			if(itapi.hasTime(player.getName())) {
				if(!itapi.isMaxAge(player.getName())) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You can not talk until you are at the max age.");
				}
			}
		}
	}
}
