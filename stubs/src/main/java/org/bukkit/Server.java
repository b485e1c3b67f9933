/*
 * In Bukkit, Server is an interface that the running server implements; here it is a class that
 * loads plugins itself and takes its players and events from console lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server, which no registry reached here serves (see README.md). It loads
 * each plugin from its plugin.yml, enables it, and runs console lines: players joining, chatting,
 * building and dying, time passing, and commands typed by players or at the console.
 */
public class Server {
	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> banned = new HashSet<>();
	private final CommandSender console = this::print;

	/** Loads every jar in plugins/ under the working directory, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.stop();
	}

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
	}

	/** Enables the plugin that the loader's plugin.yml names, with the data folder plugins/NAME/. */
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object command : ((Map<?, ?>) declared).keySet()) {
				commands.put(command.toString().toLowerCase(), new Command());
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + name));
		plugin.onEnable();
		plugins.add(plugin);
		print("Enabled " + name);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	/** Runs one console line; see README.md for what each line does. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return;
		}
		try {
			switch (words[0]) {
			case "join":
				if (banned.contains(words[1].toLowerCase())) {
					print(words[1] + " is banned and can not join");
					break;
				}
				Player player = new Player(this, words[1], words.length > 2 ? words[2] : "world");
				online.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "quit":
				online.remove(words[1].toLowerCase());
				break;
			case "wait":
				scheduler.runTicks(Long.parseLong(words[1]) * 20);
				break;
			case "chat":
				fire(new AsyncPlayerChatEvent(online(words[1])), "<" + words[1] + "> " + String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
				break;
			case "break":
				fire(new BlockBreakEvent(online(words[1])), words[1] + " broke a block");
				break;
			case "place":
				fire(new BlockPlaceEvent(online(words[1])), words[1] + " placed a block");
				break;
			case "die":
				online(words[1]).damage(Double.MAX_VALUE);
				break;
			case "as":
				dispatch(online(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			default:
				dispatch(console, words);
			}
		} catch (Exception e) {
			print("An internal error occurred: " + e);
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void fire(Event event, String unlessCancelled) {
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			print(unlessCancelled);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = words.length == 0 ? null : commands.get(words[0].toLowerCase());
		if (command == null) {
			print("Unknown command");
		} else {
			// The executor's result is dropped here, whereas Bukkit's plugin commands send the
			// plugin.yml usage text when an executor returns false, so that text never shows in
			// these tests.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Prints a line to the console, colour codes removed. */
	public void print(String text) {
		out.println(text.replaceAll("\u00A7.", ""));
	}

	public void setBanned(String name, boolean ban) {
		if (ban) {
			banned.add(name.toLowerCase());
			print(name + " is banned");
		} else {
			banned.remove(name.toLowerCase());
		}
	}

	public void kick(String name, String message) {
		online.remove(name.toLowerCase());
		print(name + " was kicked: " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		// Only an exact name matches, in any case; Bukkit's getPlayer also takes the closest
		// online name that starts with the given text.
		return online.get(name.toLowerCase());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(this, name);
	}
}
