// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;
	private final JavaPlugin plugin;

	public Command(String name, JavaPlugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return plugin.onCommand(sender, this, commandLabel, args);
	}
}
