// Stand-in for the Spigot 1.8.8 server: only what TheMagnet calls (see README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** Starts the server with the plugin on the classpath and reads console lines while it ticks 20 times a second. */
public class Main {

	static final String USAGE = "usage: join NAME [PERMISSION...] | NAME /COMMAND [ARGS...] | /COMMAND [ARGS...] | click NAME SLOT"
			+ " | move NAME WORLD X Y Z | drop WORLD X Y Z MATERIAL AMOUNT | items | stop";

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		JavaPlugin plugin = server.loadPlugin();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null; ) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// Every plugin call runs on this one thread, between ticks.
		for (long next = System.nanoTime(); ; next += 50_000_000L) {
			for (String line; (line = lines.poll()) != null; ) {
				String[] words = line.trim().split(" +");
				// A stop line here only disables this one plugin and ends main, where the real
				// stop command disables every plugin and saves the worlds.
				if (words[0].equals("stop")) {
					server.getPluginManager().disablePlugin(plugin);
					return;
				}
				try {
					if (!words[0].isEmpty()) {
						run(server, words);
					}
				} catch (RuntimeException e) {
					System.out.println(USAGE + " (" + e.getMessage() + ")");
				}
			}
			server.tick();
			Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000));
		}
	}

	static void run(Server server, String[] words) {
		switch (words[0]) {
			case "join":
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				break;
			case "click":
				player(server, words[1]).click(Integer.parseInt(words[2]));
				break;
			case "move":
				player(server, words[1]).teleport(location(server, words, 2));
				break;
			case "drop":
				Location at = location(server, words, 1);
				at.getWorld().dropItem(at, new ItemStack(Material.valueOf(words[5]), Integer.parseInt(words[6])));
				break;
			case "items":
				for (World world : server.getWorlds()) {
					for (Entity item : world.getEntities()) {
						System.out.println(item);
					}
				}
				break;
			default:
				if (words[0].startsWith("/")) {
					server.dispatchCommand(server.getConsoleSender(), String.join(" ", words).substring(1));
					break;
				}
				if (words.length < 2 || !words[1].startsWith("/")) {
					throw new IllegalArgumentException("unknown line");
				}
				// The player's command goes straight to dispatchCommand, so no
				// PlayerCommandPreprocessEvent fires, as it would when a real player types it.
				server.dispatchCommand(player(server, words[0]), String.join(" ", words).substring(words[0].length() + 2));
		}
	}

	static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	/** WORLD X Y Z from words[from] on. */
	static Location location(Server server, String[] words, int from) {
		return new Location(server.getWorld(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]), Double.parseDouble(words[from + 3]));
	}
}
