package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for the Bukkit API (see README.md): a plugin's main class. Its config is the data
 * folder's config.yml, read once; its resources come from the plugin's own jar.
 */
public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server that loads the plugin, before onEnable. */
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the jar's own config.yml is not set as defaults.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			server.print("Could not save config.yml: " + e);
		}
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (file.exists() && !replace) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			if (in == null) {
				throw new IllegalArgumentException("The plugin holds no resource " + name);
			}
			// Only the data folder is made, not the subfolders of a nested resource name as in
			// Bukkit.
			dataFolder.mkdirs();
			Files.write(file.toPath(), in.readAllBytes());
		} catch (IOException e) {
			server.print("Could not save " + name + ": " + e);
		}
	}
}
