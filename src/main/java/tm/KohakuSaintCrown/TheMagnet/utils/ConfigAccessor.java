package tm.KohakuSaintCrown.TheMagnet.utils;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A configuration file of the plugin's data folder other than config.yml, such as Language.yml.
 */
public class ConfigAccessor {
	
	private final JavaPlugin plugin;
	private final String fileName;
	private final File configFile;
	private FileConfiguration fileConfiguration;
	
	public ConfigAccessor(JavaPlugin plugin, String fileName) {
		this.plugin = plugin;
		this.fileName = fileName;
		this.configFile = new File(plugin.getDataFolder(), fileName);
	}
	
	// Loaded once, over the defaults of the jar's file of the same name.
	public FileConfiguration getConfig() {
		if (fileConfiguration == null) {
			fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
			fileConfiguration.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource(fileName), StandardCharsets.UTF_8)));
		}
		return fileConfiguration;
	}
	
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			plugin.saveResource(fileName, false);
		}
	}
}
