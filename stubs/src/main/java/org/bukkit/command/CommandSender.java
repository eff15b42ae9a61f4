// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String name);

	void sendMessage(String message);
}
