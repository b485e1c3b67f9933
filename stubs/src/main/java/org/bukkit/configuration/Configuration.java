package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API (see README.md): settings under dotted paths ("Max Age.Hours"), kept
 * as nested maps. A path that holds no value reads its default; arrays are kept as lists.
 */
public class Configuration {
	protected final Map<String, Object> values = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();
	protected String header;
	protected boolean copyDefaults;

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}

		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, asList(value));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under its key, so the key stays in the map and is saved; Bukkit's
		// set removes the key when given null.
		section.put(keys[keys.length - 1], asList(value));
	}

	public Object get(String path) {
		Object value = getSet(path);
		return value != null ? value : defaults.get(path);
	}

	public boolean isSet(String path) {
		return getSet(path) != null;
	}

	private Object getSet(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Only the top level is listed; the plugin asks for no deeper keys. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	private static Object asList(Object value) {
		return value instanceof Object[] ? new ArrayList<>(Arrays.asList((Object[]) value)) : value;
	}
}
