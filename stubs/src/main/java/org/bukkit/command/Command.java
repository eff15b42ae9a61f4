// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;
	private final String usage;
	private final JavaPlugin plugin;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// A command that fails shows its usage from plugin.yml.
		boolean success = plugin.onCommand(sender, this, commandLabel, args);
		if (!success) {
			sender.sendMessage(usage.replace("<command>", commandLabel));
		}
		return success;
	}
}
