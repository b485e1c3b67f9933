package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.Configuration;

/**
 * Stand-in for the Bukkit API (see README.md): settings kept in a file. With copyDefaults on, a
 * save first writes the defaults that the file lacks.
 */
public abstract class FileConfiguration extends Configuration {
	public void save(File file) throws IOException {
		if (copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (!isSet(entry.getKey())) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
