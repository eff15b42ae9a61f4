// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();

	public Server(File pluginFolder) {
		this.pluginFolder = pluginFolder;
		Bukkit.setServer(this);
	}

	/** Loads the plugin that plugin.yml on the classpath names, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin.loading = new File(pluginFolder, (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command(entry.getKey(), (String) entry.getValue().getOrDefault("usage", "/<command>"), plugin);
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : (List<String>) entry.getValue().getOrDefault("aliases", new ArrayList<String>())) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** A player joins world "world" at 0 64 0 with exactly these permissions. */
	public Player join(String name, String... permissions) {
		Player player = new CraftPlayer(name, new HashSet<>(Arrays.asList(permissions)), new Location(getWorld("world"), 0, 64, 0));
		players.add(player);
		System.out.println(name + " joined");
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** One server tick: the due tasks run, then every world's entities move. */
	public void tick() {
		scheduler.tick();
		for (World world : worlds.values()) {
			world.tick();
		}
	}

	/** The world of that name, created when first named. */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	/**
	 * This stub matches only a whole name, ignoring case; Bukkit's getPlayer also accepts the
	 * closest name prefix.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
