// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
