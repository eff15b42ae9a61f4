// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	/** Each value under its dotted path, such as "TheMagnet-Options.Traction". */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** The value at path, else the default's. */
	public Object get(String path) {
		Object value = values.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		// This stub gives false for any present non-Boolean value, whereas Bukkit falls back to
		// the default's Boolean.
		return Boolean.TRUE.equals(get(path));
	}

	public void load(Reader reader) {
		flatten("", new Yaml().load(reader));
	}

	private void flatten(String path, Object node) {
		if (node instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				flatten(path.isEmpty() ? "" + entry.getKey() : path + "." + entry.getKey(), entry.getValue());
			}
		} else if (node != null) {
			values.put(path, node);
		}
	}

	/** Writes the values, with the defaults under them when options().copyDefaults() is set. */
	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		Map<String, Object> flat = new LinkedHashMap<>();
		if (options.copyDefaults() && defaults != null) {
			flat.putAll(defaults.values);
		}
		flat.putAll(values);
		Map<String, Object> root = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : flat.entrySet()) {
			Map<String, Object> node = root;
			String[] keys = entry.getKey().split("\\.");
			for (int i = 0; i < keys.length - 1; i++) {
				node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
			}
			node.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// This stub does not create missing parent folders before writing, as Bukkit's save does.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(root, writer);
		}
	}
}
