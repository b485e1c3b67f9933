package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API (see README.md): settings kept in a YAML file, read and written by
 * snakeyaml; the header is written as comment lines above them.
 */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (loaded != null) {
					config.values.putAll(loaded);
				}
			} catch (IOException e) {
				// Bukkit logs a failed read and returns an empty config instead.
				throw new IllegalStateException("Can not read " + file, e);
			}
		}
		return config;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = values.isEmpty() ? "" : new Yaml(options).dump(values);
		return header == null ? text : "# " + header.replace("\n", "\n# ") + "\n" + text;
	}
}
